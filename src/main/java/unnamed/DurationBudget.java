package unnamed;

/**
 * How long the exported media is expected to run, in microseconds.
 */
public class DurationBudget {
    public final long durationUs;

    public DurationBudget(long durationUs) {
        this.durationUs = durationUs;
    }
}
