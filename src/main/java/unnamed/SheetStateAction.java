/*
 * Coroutine body that moves a sheet straight to PartiallyExpanded for kind 0 or to Hidden
 * otherwise, without suspending, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The body a sheet's coroutine runs: kind 0 settles it partially expanded, kind 1 hides it.
 */
public final class SheetStateAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final SheetState sheetState;
    private final int kind;

    public SheetStateAction(SheetState sheetState, Continuation<?> completion, int kind) {
        this.sheetState = sheetState;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Any kind other than 0 hides the sheet, so kind 2 acts the same as kind 1.
        sheetState.settle(kind == 0 ? SheetValue.PartiallyExpanded : SheetValue.Hidden);
        return Unit.INSTANCE;
    }
}
