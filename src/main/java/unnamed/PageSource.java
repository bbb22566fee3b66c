package unnamed;

/**
 * Where a pager's current page is read from.
 */
public class PageSource {
    public final IntHolder current;

    public PageSource(IntHolder current) {
        this.current = current;
    }
}
