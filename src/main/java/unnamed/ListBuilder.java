package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items in order, then builds a read-only list of them.
 */
public class ListBuilder {
    private final List<Object> items = new ArrayList<>(ItemLists.SIZE_HINT);

    public ListBuilder addAll(Iterable<?> elements) {
        for (Object element : elements) {
            items.add(element);
        }
        return this;
    }

    public EmptyPlaylist build() {
        return new EmptyPlaylist(items.size(), items.toArray());
    }
}
