package unnamed;

import java.util.Arrays;

/**
 * A growable array of items: the first size entries of content.
 */
public final class ItemVector {
    public int size;
    public Object[] content;

    public ItemVector(int size, Object[] content) {
        this.size = size;
        this.content = content;
    }

    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(1, size * 2));
        }
        content[size++] = item;
    }

    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
