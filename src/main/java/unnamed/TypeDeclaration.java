package unnamed;

/**
 * The declaration at the head of a type.
 */
public interface TypeDeclaration {
}
