package unnamed;

/**
 * Sizes for the lists being built.
 */
public final class ItemLists {
    /** How many items a new ListBuilder makes room for at first. */
    public static final int SIZE_HINT = 4;
}
