/*
 * Holds shared primary and secondary default instances, both constructed with 3.
 */
package unnamed;

public final class Defaults {

  public static final PrimaryDefault primary = new PrimaryDefault(3);

  public static final SecondaryDefault secondary = new SecondaryDefault(3);
}
