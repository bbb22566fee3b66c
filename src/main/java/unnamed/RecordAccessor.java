package unnamed;

/**
 * Reads and writes a record's properties by their index in its {@link RecordDescriptor}.
 */
public interface RecordAccessor {
    Object __pika$PropertyGet(Object obj, int i);

    void __pika$PropertySet(Object obj, int i, Object value);
}
