package unnamed;

/**
 * A variable declared in a container; an extension variable has the type of its receiver.
 */
public class VariableDeclaration implements Declaration {
    private final Declaration container;
    private final DeclName name;
    private final TypeRef receiverParameter;

    public VariableDeclaration(Declaration container, DeclName name, TypeRef receiverParameter) {
        this.container = container;
        this.name = name;
        this.receiverParameter = receiverParameter;
    }

    public Declaration getContainer() {
        return container;
    }

    public DeclName getName() {
        return name;
    }

    public TypeRef getReceiverParameter() {
        return receiverParameter;
    }
}
