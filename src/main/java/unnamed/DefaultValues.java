/*
 * Holds one shared IntHolder for the value 0, built once through IntHolders.of.
 */
package unnamed;

public abstract class DefaultValues {

    public static final IntHolder zeroValue = IntHolders.of(0);
}
