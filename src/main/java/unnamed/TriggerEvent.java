package unnamed;

/**
 * The event that asks a draw modifier to draw its content again.
 */
public class TriggerEvent {
}
