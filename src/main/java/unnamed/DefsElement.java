/*
 * An element container whose tag name is always "defs".
 */
package unnamed;

public final class DefsElement extends BaseElement implements ElementContainer {

    @Override
    public final String tagName() {
        return "defs";
    }
}
