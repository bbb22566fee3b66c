/*
 * Writes a collection as a JSON array by handing each element to the element adapter, and reads
 * one back by making an empty collection from the constructor and adding each element the element
 * adapter reads.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * A collection as a JSON array, each element through the element type's adapter.
 */
public final class CollectionTypeAdapter extends TypeAdapter {
    public final Gson gson;
    public final Type elementType;
    public final TypeAdapter elementAdapter;
    public final ObjectConstructor constructor;

    public CollectionTypeAdapter(Gson gson, Type elementType, TypeAdapter elementAdapter, ObjectConstructor constructor) {
        this.gson = gson;
        this.elementType = elementType;
        this.elementAdapter = elementAdapter;
        this.constructor = constructor;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null collection is written as JSON null, not as an empty array.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        // Each element, null ones included, goes to the element adapter in iteration order.
        for (Object element : (Collection) value) {
            this.elementAdapter.write(out, element);
        }
        out.endArray();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // JSON null reads back as null; nextNull consumes the token so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The constructor picks the concrete type, such as the ArrayList that
        // ConstructorConstructor supplies for a List interface.
        Collection collection = (Collection) this.constructor.construct();
        in.beginArray();
        // An empty JSON array yields an empty collection.
        while (in.hasNext()) {
            collection.add(this.elementAdapter.read(in));
        }
        in.endArray();
        return collection;
    }
}
