package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;

/**
 * Comparison functions handed to comparators.
 */
public final class CompareFunctions {
    /**
     * Natural order of two comparable values, null first.
     */
    public static final Function2 DEFAULT_COMPARE = (left, right) -> ComparisonsKt.compareValues((Comparable) left, (Comparable) right);
}
