package unnamed;

/**
 * The transform from a text field's coordinates to its root view's: a 3x3 matrix in
 * android.graphics.Matrix's order.
 */
public final class RootTransform {
    public final float[] values;

    public RootTransform(float[] values) {
        this.values = values;
    }
}
