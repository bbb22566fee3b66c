package unnamed;

import java.util.Comparator;

/**
 * A comparison of several properties in turn: the first that differs decides. A chain whose result
 * is decided ignores the comparisons after it; ActiveCompareChain is the undecided one.
 */
public class CompareChain {
    public final int result;

    CompareChain(int result) {
        this.result = result;
    }

    public static CompareChain fromResult(int result) {
        if (result == 0) {
            return ActiveCompareChain.INSTANCE;
        }
        return new CompareChain(result < 0 ? -1 : 1);
    }

    public CompareChain compare(int left, int right) {
        return this;
    }

    public CompareChain compareValues(Comparable left, Comparable right) {
        return this;
    }

    public CompareChain compareUsing(Object left, Object right, Comparator comparator) {
        return this;
    }

    public int result() {
        return this.result;
    }
}
