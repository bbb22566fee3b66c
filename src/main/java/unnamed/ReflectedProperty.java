/*
 * A Kotlin property reference with no bound receiver, whose get calls the reflected getter with
 * the given receiver as its only argument.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KProperty1;

public class ReflectedProperty extends PropertyReference1 {
    public ReflectedProperty(Class owner, String getterName, String getterSignature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, getterName, getterSignature, flags);
    }

    @Override
    public Object get(Object receiver) {
        KProperty1.Getter getter = getGetter();
        return getter.call(new Object[]{receiver});
    }
}
