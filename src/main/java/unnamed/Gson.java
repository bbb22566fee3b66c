/*
 * Looks up and caches a TypeAdapter for each TypeToken. getAdapter asks the container factories in
 * list order and takes the first non-null adapter. If none answers, it wraps the Gson library's
 * own adapter for the same type. Either way the result is cached, so later calls for an equal
 * token return that adapter.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the adapter for a type: the @JsonAdapter, collection and map factories first, in that
 * order; every other type (strings, numbers, plain objects) is handed to the Gson library.
 */
public final class Gson {
    public final com.google.gson.Gson library = new com.google.gson.Gson();
    public final List<TypeAdapterFactory> factories;
    private final Map<TypeToken, TypeAdapter> adapters = new ConcurrentHashMap<>();

    public Gson() {
        ConstructorConstructor constructorConstructor = new ConstructorConstructor();
        // This order is the order getAdapter asks them in: kind 1, then 0, then 2.
        this.factories = Arrays.asList(new ContainerAdapterFactory(constructorConstructor, 1),
                new ContainerAdapterFactory(constructorConstructor, 0), new ContainerAdapterFactory(constructorConstructor, 2));
    }

    public final TypeAdapter getAdapter(TypeToken type) {
        TypeAdapter cached = this.adapters.get(type);
        if (cached != null) {
            return cached;
        }
        TypeAdapter adapter = null;
        for (TypeAdapterFactory factory : this.factories) {
            adapter = factory.create(this, type);
            if (adapter != null) {
                break;
            }
        }
        if (adapter == null) {
            // The library's TypeToken is built from type.type, so any type that no factory claims
            // is read and written by the library.
            adapter = new LibraryAdapter(this.library.getAdapter(com.google.gson.reflect.TypeToken.get(type.type)));
        }
        this.adapters.put(type, adapter);
        return adapter;
    }

    static final class LibraryAdapter extends TypeAdapter {
        private final com.google.gson.TypeAdapter delegate;

        LibraryAdapter(com.google.gson.TypeAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // Only forwards to the library adapter, as read does.
            this.delegate.write(out, value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.delegate.read(in);
        }
    }
}
