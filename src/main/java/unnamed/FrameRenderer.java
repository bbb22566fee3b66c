/*
 * Captures a frame model, start and end values, a style and an item list, and on each invocation
 * passes them with the composer to FrameContent.render.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FrameRenderer implements Function2 {
    public final FrameModel model;
    public final long startValue;
    public final long endValue;
    public final FrameStyle style;
    public final List items;

    public FrameRenderer(FrameModel model, long startValue, long endValue, FrameStyle style, List items, int i) {
        this.model = model;
        this.startValue = startValue;
        this.endValue = endValue;
        this.style = style;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer uiComposer = (UiComposer) composer;
        ((Integer) changed).getClass();
        int flags = ChangedFlags.update(1);
        FrameContent.render(this.model, this.startValue, this.endValue, this.style, this.items, uiComposer, flags);
        return Unit.INSTANCE;
    }
}
