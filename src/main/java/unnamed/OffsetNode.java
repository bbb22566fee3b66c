package unnamed;

/**
 * A node that places its content at an offset: its graphics layer and the alignment of the content
 * in its space, if any.
 */
public final class OffsetNode {
    public final LayerState layerState = new LayerState();
    public PlacementAlignment alignment;
}
