package unnamed;

/**
 * The progress of a turn animation; above 1 the content is drawn turned.
 */
public class RotationState {
    private final float progress;

    public RotationState(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
