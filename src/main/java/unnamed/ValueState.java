package unnamed;

/**
 * A mutable state cell: the value a composition reads and a handler replaces.
 */
public class ValueState {
    private Object value;

    public ValueState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
