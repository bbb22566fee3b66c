package unnamed;

/**
 * A declaration read from a class's metadata: a class, a type parameter, a property or an accessor.
 */
public interface Declaration {
}
