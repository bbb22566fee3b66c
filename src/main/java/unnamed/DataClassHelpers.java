package unnamed;

/**
 * The steps of a data class's hashCode and toString: each hash step adds the field's hash to the
 * running value and scales the sum by the multiplier.
 */
public final class DataClassHelpers {
    public static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashInt(int hash, int multiplier, int value) {
        return (hash + value) * multiplier;
    }

    public static String appendBooleanAndBuild(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
