package unnamed;

/**
 * How a float animates from its start to its target: over durationMillis.
 */
public final class FloatAnimationSpec {
    public final int durationMillis;

    public FloatAnimationSpec(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
