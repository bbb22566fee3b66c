/*
 * Holds a read-only, insertion-ordered copy of a work's output map, and takes equality, hash and
 * text from that map alone.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key-value output of a piece of work.
 */
public final class WorkData {
    public static final WorkData EMPTY = new WorkData(Collections.emptyMap());

    public final Map values;

    public WorkData(Map values) {
        // Copying into a LinkedHashMap keeps the caller's entry order, and later changes to the
        // passed map don't reach it.
        this.values = Collections.unmodifiableMap(new LinkedHashMap(values));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof WorkData && this.values.equals(((WorkData) o).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Data " + this.values;
    }
}
