package unnamed;

import androidx.core.util.Pools;

/**
 * A gesture event on its way to JS, taken from the pool e: a is what the handler reports, b the
 * handler's coalescing key, c the kind of event, d the dispatcher it goes through, and the surface
 * and view it belongs to.
 */
public class fo8 {
    public static final Pool e = new Pool();

    public an4 a;
    public int b;
    public int c;
    public sk3 d;
    public int surfaceId;
    public int viewTag;

    public void init(int surfaceId, int viewTag) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
    }

    /** e() takes a free event, or null when there is none. */
    public static final class Pool extends Pools.SynchronizedPool<fo8> {
        Pool() {
            super(7);
        }

        public Object e() {
            return acquire();
        }
    }
}
