package unnamed;

/**
 * Transforms a drawing context's canvas.
 */
public class DrawingTransform {
    private final DrawingContext context;

    public DrawingTransform(DrawingContext context) {
        this.context = context;
    }

    /** Turns by degrees around pivot, a packed point. */
    public void rotate(long pivot, float degrees) {
        context.getCanvas().rotate(degrees, DrawingContext.first(pivot), DrawingContext.second(pivot));
    }
}
