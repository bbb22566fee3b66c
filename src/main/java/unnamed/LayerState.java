package unnamed;

/**
 * The graphics layer of an offset node: active while it has a target to draw into, and the offset
 * it is drawn at.
 */
public final class LayerState {
    public Object target;
    public long offset;

    public boolean isActive() {
        return target != null;
    }
}
