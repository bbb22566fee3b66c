package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * An animation that repeats for as long as it is shown; refreshRequested turns true when one of its
 * values needs its animation restarted.
 */
public final class InfiniteTransition {
    public final MutableStateFlow<Boolean> refreshRequested = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
