package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The task sources whose results were delivered and not yet completed, each with whether its
 * delivery succeeded.
 */
public final class ResultBundle {
    public final Map results = Collections.synchronizedMap(new HashMap());
}
