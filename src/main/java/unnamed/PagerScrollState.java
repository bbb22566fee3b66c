package unnamed;

/**
 * A pager's scroll state: its page count and size, its current page and the page it is headed for.
 */
public class PagerScrollState {
    public final PageSource pageSource;
    public final MutableIntHolder targetPage = new MutableIntHolder(0);
    private final int pageCount;
    private final int pageSize;

    public PagerScrollState(PageSource pageSource, int pageCount, int pageSize) {
        this.pageSource = pageSource;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The page, kept between the first and the last. */
    public int coercePage(int page) {
        return Math.max(0, Math.min(page, pageCount - 1));
    }
}
