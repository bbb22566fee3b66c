package unnamed;

/**
 * A mutable state cell: the value a composition reads and a handler replaces.
 */
public class zb7 {
    private Object value;

    public zb7(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
