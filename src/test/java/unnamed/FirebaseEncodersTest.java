/*
 * Checks the field descriptor chaining helpers and three object encoders. The chain of two
 * tagAndNext calls ends with tagAndBuild, and the built descriptor must carry the last name and
 * the tag given to tagAndBuild. Each encoder is tried with a String and with null and must throw
 * in both cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.Arrays;

import org.junit.Test;

public class FirebaseEncodersTest {
    @Test
    public void descriptorsCarryTheirTags() {
        FieldDescriptor.Builder second = FieldTags.tagAndNext(2,
                FieldTags.tagAndNext(1, FieldDescriptor.builder("logEventKey"), "eventCount"), "inferenceDurationStats");
        FieldDescriptor third = FieldTags.tagAndBuild(3, second);
        assertEquals("inferenceDurationStats", third.getName());
        assertEquals(3, third.getProperty(Protobuf.class).tag());
    }

    @Test
    public void encodersRejectEveryValue() throws Exception {
        for (ObjectEncoder encoder : Arrays.<ObjectEncoder>asList(
                ErrorCodeEncoder.INSTANCE, EventTypeEncoder.INSTANCE, InferenceStatsEncoder.INSTANCE)) {
            try {
                // A String is not the type these encoders take, so the cast inside fails with
                // ClassCastException; null fails with NullPointerException instead.
                encoder.encode("value", null);
                fail(encoder + " encoded a value");
            } catch (ClassCastException expected) {
            }
            try {
                encoder.encode(null, null);
                fail(encoder + " encoded null");
            } catch (NullPointerException expected) {
            }
        }
    }
}
