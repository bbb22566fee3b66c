package unnamed;

/**
 * Materializing (and inspecting) one Motion Photo or split Live Photo runs once at a time per key.
 */
public final class MaterializeCache {
    public static final SingleFlightLoader loader = new SingleFlightLoader();
}
