package unnamed;

/**
 * What an export reports when it ends: the items it processed, its description and tags, and its
 * status (1: done).
 */
public class StatusTracker {
    public final ListBuilder itemsBuilder = new ListBuilder();
    public String description;
    public String tags;
    public int status;
}
