package unnamed;

import java.util.List;

/**
 * A frame over its items, between a start and an end value.
 */
public final class FrameContent {
    public static void render(FrameModel model, long startValue, long endValue, FrameStyle style, List items, UiComposer composer, int changed) {
        composer.emit("Frame", model, startValue, endValue, style, items, changed);
    }
}
