package unnamed;

/**
 * Turns a drag on a pager into the page it settles on.
 */
public class PageDragHandler {
    public final PagerScrollState pagerState;

    public PageDragHandler(PagerScrollState pagerState) {
        this.pagerState = pagerState;
    }
}
