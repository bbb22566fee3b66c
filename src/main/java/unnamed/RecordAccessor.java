package unnamed;

/**
 * Reads and writes a record's properties by their index in its {@link RecordDescriptor}.
 */
public interface RecordAccessor {
    Object __pika$PropertyGet(Object target, int index);

    void __pika$PropertySet(Object target, int index, Object value);
}
