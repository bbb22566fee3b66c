/*
 * Forwards each comparison to the wrapped comparator; reverse returns a new ordering with every
 * result flipped, leaving this one as it was.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;

/**
 * A comparator that can be turned around.
 */
public final class ValueOrdering implements Comparator {
    public final Comparator comparator;

    public ValueOrdering(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.comparator.compare(first, second);
    }

    public final ValueOrdering reverse() {
        return new ValueOrdering(Collections.reverseOrder(this.comparator));
    }
}
