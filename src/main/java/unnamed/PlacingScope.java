package unnamed;

/**
 * The scope a layout places its content in.
 */
public final class PlacingScope {
    public void placeWithLayer(PlaceableItem item, int x, int y, float zIndex, LayerSettings layer) {
        item.x = x;
        item.y = y;
        item.zIndex = zIndex;
        item.layer = layer;
    }
}
