package unnamed;

/**
 * A fragment as a transaction names it.
 */
public class FragmentRecord {
    public String tag;
}
