package unnamed;

import java.util.ArrayDeque;

/**
 * A queue that elements join at the end of.
 */
public class ElementDeque extends ArrayDeque<Object> {
}
