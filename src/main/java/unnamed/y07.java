package unnamed;

/**
 * An item of a menu (p07).
 */
public class y07 {
}
