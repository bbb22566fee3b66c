package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The body a coroutine runs to bring an animated value back to rest (0) when the sheet steps down.
 */
public final class AnimatedValueAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AnimatedValue animatedValue;

    public AnimatedValueAction(AnimatedValue animatedValue, Continuation<?> completion, int kind) {
        this.animatedValue = animatedValue;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        animatedValue.value = 0f;
        return Unit.INSTANCE;
    }
}
