package unnamed;

/**
 * Events waiting, in arrival order, to be handled.
 */
public class EventBuffer {
    public final ElementDeque events = new ElementDeque();
}
