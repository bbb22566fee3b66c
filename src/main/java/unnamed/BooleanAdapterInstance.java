package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A boolean written as the string "true" or "false" and read from either a string or a boolean,
 * as map keys are.
 */
public final class BooleanAdapterInstance {
    public static final TypeAdapter BOOLEAN_AS_STRING = new TypeAdapter() {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            out.value(value == null ? "null" : value.toString());
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.peek() == JsonToken.BOOLEAN ? in.nextBoolean() : Boolean.valueOf(in.nextString());
        }
    };
}
