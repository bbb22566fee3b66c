/*
 * Firebase ObjectEncoder singleton. Its static block chains FieldTags calls with tags 1, 2 and 3
 * over the field names logEventKey, eventCount and inferenceDurationStats. The encode method
 * itself throws for every input.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        FieldTags.tagAndBuild(3, FieldTags.tagAndNext(2, FieldTags.tagAndNext(1, FieldDescriptor.builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    // Encoding always fails: a null value throws a NullPointerException, any other a ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            final ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
