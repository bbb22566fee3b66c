package unnamed;

/**
 * Which type of value an animation moves.
 */
public final class ValueConverter {
    public final Class<?> type;

    public ValueConverter(Class<?> type) {
        this.type = type;
    }
}
