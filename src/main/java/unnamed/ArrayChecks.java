package unnamed;

/**
 * Checks on the elements of an array.
 */
public final class ArrayChecks {
    /**
     * Throws NullPointerException naming the index of the first null among the first length
     * elements.
     */
    public static void requireNonNullElements(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
