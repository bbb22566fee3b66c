package unnamed;

/**
 * The id of a top-level declaration: its name in the root package.
 */
public final class NameIds {
    public final QualifiedName fullName;

    private NameIds(QualifiedName fullName) {
        this.fullName = fullName;
    }

    public static NameIds of(DeclName name) {
        return new NameIds(new QualifiedName(name.asString()));
    }
}
