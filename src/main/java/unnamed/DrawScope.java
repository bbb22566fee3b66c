package unnamed;

/**
 * Where a draw modifier draws: its drawing context, whose size gives the centre. Sizes and points
 * are two floats packed in a long, x (or width) in the upper 32 bits.
 */
public class DrawScope {
    public final DrawingContext drawingContext;

    public DrawScope(DrawingContext drawingContext) {
        this.drawingContext = drawingContext;
    }

    public long getCenter() {
        long size = drawingContext.getSize();
        return DrawingContext.pack(DrawingContext.first(size) / 2f, DrawingContext.second(size) / 2f);
    }
}
