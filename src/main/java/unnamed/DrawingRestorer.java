package unnamed;

/**
 * Undoes a transform: the canvas goes back to its saved state and the size to the one before.
 */
public final class DrawingRestorer {
    public static void restore(DrawingContext context, long size) {
        context.getCanvas().restore();
        context.setSize(size);
    }
}
