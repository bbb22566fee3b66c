/*
 * Holds a target frame width and height. The private constructor makes forSize the only way to
 * build one, and forSize rejects any size that is zero or negative.
 */
package unnamed;

/**
 * Scales frames to a fixed output size.
 */
public class ResizeEffect implements VideoEffect {
    public final int width;
    public final int height;

    private ResizeEffect(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ResizeEffect forSize(int width, int height) {
        Checks.checkArgument(width > 0 && height > 0);
        return new ResizeEffect(width, height);
    }
}
