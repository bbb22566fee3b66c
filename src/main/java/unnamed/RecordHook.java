package unnamed;

/**
 * One function of a record class in its descriptor, by its flags.
 */
public final class RecordHook {
    public final int flags;

    public RecordHook(int flags) {
        this.flags = flags;
    }
}
