package unnamed;

/**
 * The graphics-layer settings a placeable is placed with.
 */
public final class LayerSettings {
}
