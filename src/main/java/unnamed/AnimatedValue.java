package unnamed;

/**
 * A float that animations move (the sheet's back-gesture progress).
 */
public final class AnimatedValue {
    public volatile float value;

    public AnimatedValue(float value) {
        this.value = value;
    }
}
