/*
 * Firebase ObjectEncoder singleton whose encode method never writes output. The static initializer
 * builds an errorCode field descriptor through FieldTags, with tags 1 and 2, when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {
    /**
     * The encoder holds no state, so this single instance is shared.
     */
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldTags.tagAndBuild(2, FieldTags.tagAndNext(1, FieldDescriptor.builder("errorCode"), "options"));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Encoding always fails: a null value throws a NullPointerException, anything else a ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
