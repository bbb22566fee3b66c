package unnamed;

/**
 * A scheduled retry of work on its target.
 */
public class RetryHandle {
    public final Object target;

    public RetryHandle(Object target) {
        this.target = target;
    }
}
