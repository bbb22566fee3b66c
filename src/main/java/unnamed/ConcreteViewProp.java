/*
 * Applies one named prop to a view by passing the view and the converted prop value to a
 * two-argument setter. Any failure during conversion or the setter call becomes a CodedException,
 * which is rethrown inside a PropException carrying the prop name and the view's Kotlin class.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.AppContext;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ConcreteViewProp extends ViewPropBase {

    public final Function2 setter;

    public ConcreteViewProp(String name, ArgumentSpec spec, Function2 setter) {
        super(name, spec);
        // The getClass() calls work as null checks: a null name or setter throws a
        // NullPointerException before the field is set.
        name.getClass(); setter.getClass();

        this.setter = setter;
        spec.typeInfo.descriptor.getClass();
    }

    @Override
    public final void applyProp(Dynamic prop, View view, AppContext context) throws PropException {
        prop.getClass();
        view.getClass();
        context.getClass();
        try {
            // The raw value is passed on only when the converter reports itself trivial and the
            // value is not a Dynamic. Because prop is typed Dynamic and checked non-null above, it
            // always goes through convert here.
            setter.invoke(view,
                ((TypeConverter) this.argumentSpec.converter.getValue()).isTrivial() && !(prop instanceof Dynamic)
                    ?prop
                    :((TypeConverter) this.argumentSpec.converter.getValue()).convert(prop,context,false)
            );
        } catch (Throwable e) {
            CodedException wrapped;
            // A CodedException passes through unchanged, a NativeException keeps its message and
            // cause under a generic code, and anything else is wrapped as an UnexpectedException.
            if (!(e instanceof CodedException)) {
                if (e instanceof NativeException) {
                    String message = e.getMessage();
                    Throwable cause = e.getCause();
                    wrapped = new CodedException("ERR_UNSPECIFIED_ANDROID_EXCEPTION", message, cause);
                } else {
                    wrapped = new UnexpectedException(e);
                }
            } else {
                wrapped = (CodedException) e;
            }

            Class<?> viewJavaClass = view.getClass();
            KClass viewClass = Reflection.getOrCreateKotlinClass(viewJavaClass);
            throw new PropException(this.name,viewClass, wrapped);
        }
    }}
