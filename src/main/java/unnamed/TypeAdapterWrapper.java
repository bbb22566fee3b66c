package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Wraps an adapter; mode 3 makes it null-safe: null is written and read as JSON null without
 * reaching the wrapped adapter.
 */
public final class TypeAdapterWrapper extends TypeAdapter {
    public final TypeAdapter delegate;
    public final int mode;

    public TypeAdapterWrapper(TypeAdapter delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (this.mode == 3 && value == null) {
            out.nullValue();
            return;
        }
        this.delegate.write(out, value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (this.mode == 3 && in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return this.delegate.read(in);
    }
}
