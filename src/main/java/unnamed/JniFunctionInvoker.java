/*
 * Bridges a native function spec to a JNI call, with the mode choosing which of its two bodies
 * runs.
 */
package unnamed;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.exception.InvalidArgsNumberException;
import expo.modules.kotlin.jni.JNIFunctionBody;

public final class JniFunctionInvoker implements JNIFunctionBody {
    public final int mode;
    public final NativeFunctionSpec target;
    public final AppContext context;

    public JniFunctionInvoker(NativeFunctionSpec target, AppContext context, int mode) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke(Object[] args) throws InvalidArgsNumberException, FunctionCallException {
        switch (this.mode) {
            case 0:
                // Mode 0 runs the result-returning body and converts its result through
                // JsValueConverter. Every other mode runs the void body and returns null.
                return JsValueConverter.convert(this.target.resultBody.call(args, this.context));
            default:
                this.target.voidBody.call(args, this.context);
                return null;
        }
    }
}
