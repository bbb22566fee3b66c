package unnamed;

/**
 * The slot an indexed item is rendered in.
 */
public final class IndexedContentSlot {
}
