/*
 * Lets one class stand for two bound one-argument method references, choosing the target at call
 * time by mode. The name, signature and flags go to FunctionReferenceImpl as they are.
 */
package unnamed;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.jni.JavaCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument method reference bound to its receiver; the last constructor argument picks the
 * method: 12 JavaCallback.invoke, 13 Promise.resolve.
 */
public final class BoundMethodReference extends FunctionReferenceImpl implements Function1 {
    public final int mode;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        // Every mode other than 12, not only 13, resolves the promise. The bound receiver must
        // match the branch, or the cast throws ClassCastException.
        if (this.mode == 12) {
            ((JavaCallback) getBoundReceiver()).invoke(value);
        } else {
            ((Promise) getBoundReceiver()).resolve(value);
        }
        // Any result of the call is dropped and Unit is returned, as Function1 needs.
        return Unit.INSTANCE;
    }
}
