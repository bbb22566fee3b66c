package unnamed;

/**
 * One item of an indexed list, rendered in its slot.
 */
public final class IndexedContent {
    public static void render(Object item, int index, IndexedContentStyle style, IndexedContentSlot slot, UiComposer composer, int changed) {
        composer.emit("IndexedContent", item, index, style, slot, changed);
    }
}
