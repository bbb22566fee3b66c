package unnamed;

/**
 * Keeps the part of each frame inside the given edges, in normalized device coordinates (-1 to 1,
 * y up).
 */
public class CropEffect implements VideoEffect {
    public final float left;
    public final float right;
    public final float bottom;
    public final float top;

    public CropEffect(float left, float right, float bottom, float top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }
}
