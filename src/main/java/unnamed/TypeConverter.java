package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.AppContext;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/** Converts a JS value, as a Dynamic or as it is, to one declared type. */
public final class TypeConverter {
    private final KType type;

    public TypeConverter(KType type) {
        this.type = type;
    }

    // A value declared as Any is taken as it comes.
    public boolean isTrivial() {
        return Reflection.getOrCreateKotlinClass(Object.class).equals(type.getClassifier());
    }

    public Object convert(Object value, AppContext context, boolean forceConversion) {
        if (value instanceof Dynamic) {
            value = unwrap((Dynamic) value);
        }
        return expo.modules.kotlin.types.TypeConverter.INSTANCE.convert(value, type);
    }

    // Reads a Dynamic as the declared type asks: a string, a boolean, or else a number.
    private Object unwrap(Dynamic dynamic) {
        if (dynamic.isNull()) {
            return null;
        }
        KClass<?> target = (KClass<?>) type.getClassifier();
        if (target.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            return dynamic.asString();
        }
        if (target.equals(Reflection.getOrCreateKotlinClass(Boolean.class))) {
            return dynamic.asBoolean();
        }
        return dynamic.asDouble();
    }
}
