package unnamed;

import com.facebook.react.common.LifecycleState;

/**
 * A React host's lifecycle state (null before any) and the logger its changes are told to.
 */
public class LifecycleStateHolder {
    public LifecycleState state;
    public final StateLogger logger;

    public LifecycleStateHolder(StateLogger logger) {
        this.logger = logger;
    }
}
