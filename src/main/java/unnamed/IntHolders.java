package unnamed;

/**
 * Makes int holders.
 */
public final class IntHolders {
    public static IntHolder of(int value) {
        return () -> value;
    }
}
