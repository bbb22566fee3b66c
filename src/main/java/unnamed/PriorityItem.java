package unnamed;

/**
 * An item ordered by priority, highest first.
 */
public final class PriorityItem {
    public final int priority;

    public PriorityItem(int priority) {
        this.priority = priority;
    }
}
