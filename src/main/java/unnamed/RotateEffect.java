package unnamed;

/**
 * Rotates frames counter-clockwise by a number of degrees.
 */
public class RotateEffect implements VideoEffect {
    public final float degrees;

    public RotateEffect(float degrees) {
        this.degrees = degrees;
    }
}
