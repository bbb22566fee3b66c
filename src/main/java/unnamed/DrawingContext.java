/*
 * Holds the canvas, the current size packed in a long, and a transform bound to this context;
 * pack, first and second convert between two floats and one long.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * The canvas being drawn on, the size of the area drawn and the transform applied to it.
 */
public class DrawingContext {
    private final Canvas canvas;
    private long size;
    public final DrawingTransform transform = new DrawingTransform(this);

    public DrawingContext(Canvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Raw bits keep each float exact; the mask stops a negative second float's sign filling the
     * upper half, which would make pack(2f, -1f) read back first as NaN.
     */
    static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    static float first(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /**
     * The int cast keeps only the lower 32 bits.
     */
    static float second(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
