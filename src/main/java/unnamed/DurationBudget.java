package unnamed;

/**
 * How long the exported media is expected to run, in microseconds, and whose work it bounds.
 */
public class DurationBudget {
    public final long durationUs;
    public Object owner;

    public DurationBudget(long durationUs) {
        this.durationUs = durationUs;
    }
}
