package unnamed;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.exception.InvalidArgsNumberException;

import kotlin.jvm.functions.Function2;

/**
 * A native function that JS calls through JNI. A function that returns a value has a resultBody,
 * one run only for its effect a voidBody.
 */
public final class NativeFunctionSpec {
    public final Body resultBody;
    public final Body voidBody;

    public NativeFunctionSpec(String name, int argsCount, boolean returnsValue, Function2<Object[], AppContext, Object> body) {
        Body callable = new Body(name, argsCount, body);
        this.resultBody = returnsValue ? callable : null;
        this.voidBody = returnsValue ? null : callable;
    }

    public static final class Body {
        private final String name;
        private final int argsCount;
        private final Function2<Object[], AppContext, Object> body;

        Body(String name, int argsCount, Function2<Object[], AppContext, Object> body) {
            this.name = name;
            this.argsCount = argsCount;
            this.body = body;
        }

        /**
         * Runs the body on the arguments JS passed; a wrong count or a failing body is reported as
         * the call's failure.
         */
        public Object call(Object[] args, AppContext context) throws InvalidArgsNumberException, FunctionCallException {
            if (args.length != this.argsCount) {
                throw new InvalidArgsNumberException(args.length, this.argsCount);
            }
            try {
                return this.body.invoke(args, context);
            } catch (Throwable cause) {
                throw new FunctionCallException(this.name, cause);
            }
        }
    }
}
