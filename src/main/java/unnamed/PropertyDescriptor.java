package unnamed;

/**
 * One property of a record: its name, visibility, annotations and type, and the index under which
 * its accessor reads and writes it.
 */
public final class PropertyDescriptor {
    public final String name;
    public final Visibility visibility;
    public final AnnotationInfo[] annotations;
    public final TypeDescriptor type;
    public final int index;
    public final RecordAccessor accessor;

    public PropertyDescriptor(String name, Visibility visibility, AnnotationInfo[] annotations, TypeDescriptor type, int index, RecordAccessor accessor) {
        this.name = name;
        this.visibility = visibility;
        this.annotations = annotations;
        this.type = type;
        this.index = index;
        this.accessor = accessor;
    }

    public Object get(Object target) {
        return this.accessor.__pika$PropertyGet(target, this.index);
    }

    public void set(Object target, Object value) {
        this.accessor.__pika$PropertySet(target, this.index, value);
    }
}
