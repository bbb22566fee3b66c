/*
 * Each comparison's raw sign goes to fromResult, which picks the chain the next comparison runs
 * on.
 */
package unnamed;

import java.util.Comparator;

/**
 * The compare chain while every property so far was equal: each comparison decides it.
 */
public final class ActiveCompareChain extends CompareChain {
    /**
     * The private constructor keeps this the single shared instance.
     */
    public static final ActiveCompareChain INSTANCE = new ActiveCompareChain();

    private ActiveCompareChain() {
        super(0);
    }

    @Override
    public CompareChain compare(int left, int right) {
        return fromResult(Integer.compare(left, right));
    }

    @Override
    public CompareChain compareValues(Comparable left, Comparable right) {
        // compareTo is called on left, so left must be non-null.
        return fromResult(left.compareTo(right));
    }

    @Override
    public CompareChain compareUsing(Object left, Object right, Comparator comparator) {
        // The comparator decides how nulls are ordered.
        return fromResult(comparator.compare(left, right));
    }
}
