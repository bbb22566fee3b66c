package unnamed;

/**
 * Measured content to place: where it was last placed, on what z, with which layer settings.
 */
public final class PlaceableItem {
    public int x;
    public int y;
    public float zIndex;
    public LayerSettings layer;
}
