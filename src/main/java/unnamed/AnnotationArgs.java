package unnamed;

/**
 * The arguments of an annotation in a record descriptor; the record annotations take none.
 */
public final class AnnotationArgs {
    public static final AnnotationArgs EMPTY = new AnnotationArgs();

    private AnnotationArgs() {
    }
}
