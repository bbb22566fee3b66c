package unnamed;

/**
 * A dotted name such as kotlin.jvm.JvmInline.
 */
public final class QualifiedName {
    public final Path path;

    public QualifiedName(String name) {
        this.path = new Path(name);
    }

    /** The name without its last segment; the root's parent is the root. */
    public QualifiedName parent() {
        int dot = path.value.lastIndexOf('.');
        return new QualifiedName(dot < 0 ? "" : path.value.substring(0, dot));
    }

    public String asString() {
        return path.value;
    }

    public static final class Path {
        public final String value;

        Path(String value) {
            this.value = value;
        }

        public DeclName shortName() {
            return new DeclName(value.substring(value.lastIndexOf('.') + 1));
        }
    }
}
