package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Byte arrays kept for reuse: get hands out a free one of at least the size asked, put takes one
 * back.
 */
public final class BytePool {
    private final List<byte[]> free = new ArrayList<>();

    public final synchronized byte[] get(int size) {
        for (int i = 0; i < this.free.size(); i++) {
            if (this.free.get(i).length >= size) {
                return this.free.remove(i);
            }
        }
        return new byte[size];
    }

    public final synchronized void put(byte[] array) {
        this.free.add(array);
    }
}
