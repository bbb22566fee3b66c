package unnamed;

import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A map as a JSON object: each key written as its string form and read back, from the name,
 * through the key adapter; each value through the value adapter.
 */
public final class MapTypeAdapter extends TypeAdapter {
    public final ContainerAdapterFactory factory;
    public final Gson gson;
    public final Type keyType;
    public final TypeAdapter keyAdapter;
    public final Type valueType;
    public final TypeAdapter valueAdapter;
    public final ObjectConstructor constructor;

    public MapTypeAdapter(ContainerAdapterFactory factory, Gson gson, Type keyType, TypeAdapter keyAdapter, Type valueType, TypeAdapter valueAdapter, ObjectConstructor constructor) {
        this.factory = factory;
        this.gson = gson;
        this.keyType = keyType;
        this.keyAdapter = keyAdapter;
        this.valueType = valueType;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Object entry : ((Map) value).entrySet()) {
            Map.Entry mapEntry = (Map.Entry) entry;
            out.name(String.valueOf(mapEntry.getKey()));
            this.valueAdapter.write(out, mapEntry.getValue());
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Map map = (Map) this.constructor.construct();
        in.beginObject();
        while (in.hasNext()) {
            // The name is read as a JSON string, so the key adapter sees a string value.
            JsonReader name = new JsonReader(new StringReader(new JsonPrimitive(in.nextName()).toString()));
            map.put(this.keyAdapter.read(name), this.valueAdapter.read(in));
        }
        in.endObject();
        return map;
    }
}
