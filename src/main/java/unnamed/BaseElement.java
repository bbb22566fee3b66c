package unnamed;

/**
 * A document element, known by its tag name.
 */
public abstract class BaseElement {
    public abstract String tagName();
}
