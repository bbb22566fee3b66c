package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follow-up of a selection change (kind 9, a handle drag): none beyond the new value.
 */
public final class IndexedFunction implements Function1 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
