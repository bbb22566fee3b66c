package unnamed;

import java.util.HashSet;

/** The entries the set filter kind of ViewPropSetter shares. */
public final class SetFilterState {
    public static final HashSet entries = new HashSet();

    private SetFilterState() {
    }
}
