package unnamed;

import expo.modules.kotlin.exception.CodedException;

import kotlin.reflect.KClass;

/** A prop that could not be set, naming the prop and the view, with the error it caused. */
public final class PropException extends CodedException {
    public PropException(String propName, KClass<?> viewClass, CodedException cause) {
        super("ERR_PROP_SET", "Cannot set prop '" + propName + "' on view '" + viewClass + "'", cause);
    }
}
