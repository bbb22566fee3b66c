package unnamed;

import java.lang.annotation.Annotation;

/**
 * An annotation on a record or one of its properties, with its arguments.
 */
public final class AnnotationInfo {
    public final Class<? extends Annotation> type;
    public final AnnotationArgs arguments;

    public AnnotationInfo(Class<? extends Annotation> type, AnnotationArgs arguments) {
        this.type = type;
        this.arguments = arguments;
    }
}
