/*
 * A read-only list whose size may be smaller than its backing array. get checks indexes against
 * size, so array slots past it are never returned.
 */
package unnamed;

/**
 * A read-only list over the first size elements of an array.
 */
public class ImmutableArrayList extends ItemList {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);

    public final int size;
    private final Object[] array;

    public ImmutableArrayList(int size, Object[] array) {
        this.size = size;
        this.array = array;
    }

    @Override
    public Object get(int index) {
        // For size 2 over a five-slot array, get(2) throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " of " + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
