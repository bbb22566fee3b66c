package unnamed;

/**
 * Work items waiting, in arrival order, to be run.
 */
public class WorkBuffer {
    public final ElementDeque items = new ElementDeque();
}
