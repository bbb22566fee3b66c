package unnamed;

/**
 * Marks an element that holds other elements.
 */
public interface ElementContainer {
}
