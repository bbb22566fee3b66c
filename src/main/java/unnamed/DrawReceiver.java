package unnamed;

/**
 * What a draw modifier draws with: the scope it draws in and the content it wraps.
 */
public class DrawReceiver {
    public final DrawScope scope;
    private final Runnable content;

    public DrawReceiver(DrawScope scope, Runnable content) {
        this.scope = scope;
        this.content = content;
    }

    public void drawContent() {
        content.run();
    }
}
