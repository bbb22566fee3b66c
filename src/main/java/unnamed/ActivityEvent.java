package unnamed;

/**
 * An event of an activity.
 */
public class ActivityEvent {
    public final ActivitySource source;

    public ActivityEvent(ActivitySource source) {
        this.source = source;
    }
}
