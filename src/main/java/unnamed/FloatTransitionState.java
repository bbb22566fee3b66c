package unnamed;

/**
 * One float value of an infinite transition: the start and target it runs between, its current
 * animation, and whether that animation finished or waits to start.
 */
public final class FloatTransitionState {
    public final InfiniteTransition owner;
    public Float initialValue;
    public Float targetValue;
    public TargetAnimation animation;
    public boolean finished;
    public boolean pendingStart;

    public FloatTransitionState(InfiniteTransition owner, Float initialValue, Float targetValue) {
        this.owner = owner;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
    }
}
