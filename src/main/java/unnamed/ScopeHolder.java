package unnamed;

/**
 * Holds the scope its work runs in.
 */
public class ScopeHolder {
    public final Object scope;

    public ScopeHolder(Object scope) {
        this.scope = scope;
    }
}
