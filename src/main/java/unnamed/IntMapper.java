package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values looked up by an int key; a key with no value maps to null.
 */
public class IntMapper {
    public final Map<Integer, Object> values = new HashMap<>();

    public Object map(Integer key) {
        return values.get(key);
    }
}
