/*
 * Keeps the most recent value for each channel key, in a concurrent map.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest value of each channel.
 */
public final class ChannelStore {
    /**
     * ChannelKey does not override equals or hashCode, so keys match by identity, not by name.
     */
    public final Map<ChannelKey, ChannelValue> values = new ConcurrentHashMap<>();

    public void update(ChannelKey key, ChannelValue value) {
        // A later value for the same key replaces the earlier one; ConcurrentHashMap rejects null
        // keys and values.
        values.put(key, value);
    }
}
