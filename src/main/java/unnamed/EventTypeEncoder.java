/*
 * A Firebase ObjectEncoder singleton whose static block builds field descriptors named eventType
 * and errorCode. encode never writes anything and throws for every input: a NullPointerException
 * for null and a ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventTypeEncoder implements ObjectEncoder {
    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

    static {
        FieldTags.tagAndBuild(2, FieldTags.tagAndNext(1, FieldDescriptor.builder("eventType"), "errorCode"));
    }

    // The encoded type is not available, so no value can be encoded
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
