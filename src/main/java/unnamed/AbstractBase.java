package unnamed;

/**
 * Common base of the task types.
 */
public abstract class AbstractBase {
}
