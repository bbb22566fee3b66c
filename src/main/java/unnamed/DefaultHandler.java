package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The handler a text input bridge has while no session gives one (kinds 15 to 18): ignores what it
 * is given.
 */
public final class DefaultHandler implements Function1 {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
