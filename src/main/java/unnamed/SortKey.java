package unnamed;

/**
 * A three-part key: two comparable values, then a number.
 */
public final class SortKey {
    public final Comparable first;
    public final Comparable second;
    public final int third;

    public SortKey(Comparable first, Comparable second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
