package unnamed;

/**
 * Ends a string being built: appends a number and a suffix and returns the text.
 */
public final class StringBuilders {
    public static String finish(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
