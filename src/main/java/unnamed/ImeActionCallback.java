package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Receives the IME actions (done, search, send ...) of an input session.
 */
public interface ImeActionCallback extends Function1 {
}
