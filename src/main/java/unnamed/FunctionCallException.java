package unnamed;

import expo.modules.kotlin.exception.CodedException;

/**
 * A native function's body failed; the cause is the body's own error.
 */
public class FunctionCallException extends CodedException {
    public FunctionCallException(String name, Throwable cause) {
        super("ERR_FUNCTION_CALL", "Call to function '" + name + "' has been rejected.", cause);
    }
}
