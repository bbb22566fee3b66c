package unnamed;

/**
 * The converters animations use.
 */
public final class ValueConverters {
    public static final ValueConverter FLOAT = new ValueConverter(Float.class);
}
