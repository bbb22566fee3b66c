package unnamed;

/**
 * A use of a type: the declaration at its head, and whether it is marked nullable.
 */
public abstract class TypeRef implements TypeNode {
    private final Constructor constructor;
    public final boolean nullable;

    protected TypeRef(ClassifierDeclaration declaration, boolean nullable) {
        this.constructor = new Constructor(declaration);
        this.nullable = nullable;
    }

    public Constructor getTypeConstructor() {
        return constructor;
    }

    @Override
    public Constructor head() {
        return constructor;
    }

    public static final class Constructor {
        private final ClassifierDeclaration declaration;

        Constructor(ClassifierDeclaration declaration) {
            this.declaration = declaration;
        }

        public ClassifierDeclaration getDeclaration() {
            return declaration;
        }

        public TypeDeclaration declaration() {
            return declaration;
        }
    }

    /** A type that is neither flexible nor captured. */
    public static final class SimpleTypeRef extends TypeRef {
        public SimpleTypeRef(ClassifierDeclaration declaration, boolean nullable) {
            super(declaration, nullable);
        }
    }
}
