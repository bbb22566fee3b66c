package unnamed;

/**
 * A player as its controller refers to it.
 */
public class PlayerHandle {
}
