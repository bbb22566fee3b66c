package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A list of count rows whose clicks go to callback.
 */
public final class CallbackListContent {
    public static void render(UiModifier modifier, int count, Function1 callback, CallbackListState state, UiComposer composer, int changed) {
        composer.emit("CallbackList", modifier, count, callback, state, changed);
    }
}
