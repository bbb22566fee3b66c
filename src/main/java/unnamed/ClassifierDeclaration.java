package unnamed;

/**
 * A declaration that names a type: a class or a type parameter. A lookup finds it by name.
 */
public interface ClassifierDeclaration extends Declaration, TypeDeclaration, DescriptorEntry {
}
