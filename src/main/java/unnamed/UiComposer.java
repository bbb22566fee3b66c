package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The composer content renders into: each render call adds one group, its content's name followed by
 * the arguments it rendered with.
 */
public final class UiComposer {
    public final List<List<Object>> groups = new ArrayList<>();

    public void emit(Object... group) {
        groups.add(Arrays.asList(group));
    }
}
