package unnamed;

/**
 * A type as a substitution sees it: its head names the declaration to substitute.
 */
public interface TypeNode {
    TypeRef.Constructor head();
}
