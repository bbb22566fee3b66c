package unnamed;

/**
 * Provides the native modules of a React instance.
 */
public class ModuleProvider {
}
