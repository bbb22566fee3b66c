package unnamed;

/**
 * Makes the adapter for the types it knows; null for any other type.
 */
public interface TypeAdapterFactory {
    TypeAdapter create(Gson gson, TypeToken type);
}
