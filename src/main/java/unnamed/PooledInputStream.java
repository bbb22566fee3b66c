package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream, so mark and reset work, whose buffer comes from a byte pool and goes back to
 * it on close.
 */
public final class PooledInputStream extends BufferedInputStream {
    private final BytePool pool;

    public PooledInputStream(InputStream in, BytePool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(64 * 1024);
    }

    @Override
    public void close() throws IOException {
        byte[] buffer = this.buf;
        super.close();
        if (buffer != null) {
            this.pool.put(buffer);
        }
    }
}
