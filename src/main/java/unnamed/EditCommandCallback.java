package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Receives the edit commands of an input session.
 */
public interface EditCommandCallback extends Function1 {
}
