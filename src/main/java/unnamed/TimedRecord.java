package unnamed;

/**
 * A record ordered by timestamp.
 */
public final class TimedRecord {
    public final long timestamp;

    public TimedRecord(long timestamp) {
        this.timestamp = timestamp;
    }
}
