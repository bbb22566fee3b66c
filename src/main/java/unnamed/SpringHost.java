package unnamed;

/**
 * The node that owns a spring animation, started from a fling's velocity.
 */
public class SpringHost {
    public final Animator springAnimator = new Animator();
}
