package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KType;

/** The declared type of a value and its converter, made when first used. */
public final class ArgumentSpec {
    public final TypeInfo typeInfo;
    public final Lazy<TypeConverter> converter;

    public ArgumentSpec(KType type) {
        this.typeInfo = new TypeInfo(type);
        this.converter = LazyKt.lazy(() -> new TypeConverter(type));
    }

    public static final class TypeInfo {
        public final KType descriptor;

        public TypeInfo(KType descriptor) {
            this.descriptor = descriptor;
        }
    }
}
