package unnamed;

/**
 * A property of a class or a file.
 */
public class PropertyDeclaration extends VariableDeclaration implements PropertyEntry {
    public PropertyDeclaration(Declaration container, DeclName name, TypeRef receiverParameter) {
        super(container, name, receiverParameter);
    }
}
