package unnamed;

/**
 * A packed color long, in the layout of android.graphics.Color's color longs; 16 is the unset
 * color.
 */
public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
