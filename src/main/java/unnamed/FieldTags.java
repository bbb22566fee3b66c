/*
 * Adds a protobuf tag to a field descriptor builder and builds it; tagAndNext does that for one
 * field, drops the built descriptor, and starts the builder for the next name.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/** Builds an encoder's field descriptors, each with its protobuf tag. */
public final class FieldTags {
    public static FieldDescriptor tagAndBuild(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static FieldDescriptor.Builder tagAndNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagAndBuild(tag, builder);
        return FieldDescriptor.builder(nextName);
    }
}
