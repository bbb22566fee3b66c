package unnamed;

/**
 * A state a composition reads and a handler replaces: the state cell zb7 under its readable name.
 */
public class ValueState extends zb7 {
    public ValueState(Object value) {
        super(value);
    }
}
