package unnamed;

/**
 * An event due at a time; events due at the same time keep the order they were scheduled in.
 */
public final class ScheduledEvent {
    public final long time;
    public final long sequence;

    public ScheduledEvent(long time, long sequence) {
        this.time = time;
        this.sequence = sequence;
    }

    public final int compareOrder(ScheduledEvent other) {
        return Long.compare(this.sequence, other.sequence);
    }
}
