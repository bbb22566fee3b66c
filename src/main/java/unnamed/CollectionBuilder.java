package unnamed;

/**
 * Base of the builders that collect elements before making a collection of them.
 */
public abstract class CollectionBuilder {
    /**
     * The capacity to grow to for minCapacity elements: at least half again the old capacity, so
     * adding one element at a time copies the array only now and then.
     */
    public static int calculateCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // An overflowed capacity is capped.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
