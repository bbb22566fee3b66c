package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the sheet's hide coroutine completes: onHidden runs once the sheet is no longer visible.
 */
public final class SheetHideCompletion implements Function1<Throwable, Unit> {
    private final SheetState sheetState;
    private final Function0 onHidden;

    public SheetHideCompletion(SheetState sheetState, Function0 onHidden, int kind) {
        this.sheetState = sheetState;
        this.onHidden = onHidden;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (!sheetState.isVisible()) {
            onHidden.invoke();
        }
        return Unit.INSTANCE;
    }
}
