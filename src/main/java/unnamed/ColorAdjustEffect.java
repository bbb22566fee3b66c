package unnamed;

/**
 * Changes brightness (-1 to 1, 0 unchanged) and contrast (0 to 2, 1 unchanged).
 */
public class ColorAdjustEffect implements VideoEffect {
    public final double brightness;
    public final double contrast;

    public ColorAdjustEffect(double brightness, double contrast) {
        this.brightness = brightness;
        this.contrast = contrast;
    }
}
