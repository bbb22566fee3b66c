package unnamed;

/**
 * The item a filter's predicate is asked about.
 */
public class FilterTarget {
}
