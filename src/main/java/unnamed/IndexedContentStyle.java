package unnamed;

/**
 * How the item of an indexed slot looks.
 */
public final class IndexedContentStyle {
}
