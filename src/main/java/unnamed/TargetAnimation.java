package unnamed;

/**
 * One run of an animation from initialValue to targetValue, with its spec and converter, and the
 * velocity it starts with (null: at rest).
 */
public final class TargetAnimation {
    public final FloatAnimationSpec spec;
    public final ValueConverter converter;
    public final Object initialValue;
    public final Object targetValue;
    public final Object initialVelocity;

    public TargetAnimation(FloatAnimationSpec spec, ValueConverter converter, Object initialValue, Object targetValue,
            Object initialVelocity) {
        this.spec = spec;
        this.converter = converter;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.initialVelocity = initialVelocity;
    }
}
