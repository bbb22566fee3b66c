package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A completion handler whose behaviour is picked by caseIndex. Case 21 finishes a recomposer's
 * shutdown once its effect job has completed: the failure that ended it (else the job's cause)
 * becomes closeCause and the state ShutDown.
 */
public final class SwitchingHandler implements Function1<Throwable, Unit> {
    public final Object captured$0;
    public final int caseIndex;
    public final Object captured$1;

    public SwitchingHandler(Object captured$0, int caseIndex, Object captured$1) {
        this.captured$0 = captured$0;
        this.caseIndex = caseIndex;
        this.captured$1 = captured$1;
    }

    @Override
    public Unit invoke(Throwable cause) {
        RecomposerCore recomposer = (RecomposerCore) this.captured$0;
        Throwable failure = (Throwable) this.captured$1;
        synchronized (recomposer.stateLock) {
            recomposer.closeCause = failure != null ? failure : cause;
            recomposer.state.set(RecomposerState.ShutDown);
        }
        return Unit.INSTANCE;
    }
}
