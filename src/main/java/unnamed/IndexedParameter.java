package unnamed;

/**
 * A type parameter at its position in its declaration's parameter list. A parameter is its own type
 * key, so only the very parameter at an index matches it.
 */
public final class IndexedParameter implements ClassifierDeclaration {
    private final int index;

    public IndexedParameter(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Object typeKey() {
        return this;
    }
}
