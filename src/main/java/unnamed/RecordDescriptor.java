package unnamed;

/**
 * Describes a record class: its annotations, its properties in index order and its functions.
 */
public final class RecordDescriptor {
    public final Class<?> type;
    public final AnnotationInfo[] annotations;
    public final PropertyDescriptor[] properties;
    public final RecordHook[] functions;

    public RecordDescriptor(Class<?> type, AnnotationInfo[] annotations, PropertyDescriptor[] properties, RecordHook[] functions) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.functions = functions;
    }
}
