/*
 * Holds one shared DefaultConfig, created when the class is first loaded.
 */
package unnamed;

public abstract class DefaultInstances {
    public static final DefaultConfig instance = new DefaultConfig();
}
