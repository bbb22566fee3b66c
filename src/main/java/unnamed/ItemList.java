package unnamed;

import java.util.AbstractList;

/**
 * A list that cannot be changed once built.
 */
public abstract class ItemList extends AbstractList<Object> {
}
