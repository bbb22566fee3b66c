package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A completion handler whose behaviour is picked by caseIndex. Case 21 finishes a recomposer's
 * shutdown once its effect job has completed: the failure that ended it (else the job's cause)
 * becomes closeCause and the state ShutDown.
 */
public final class SwitchingHandler implements Function1<Throwable, Unit> {
    public final Object captured;
    public final int caseIndex;
    public final Object secondCaptured;

    public SwitchingHandler(Object captured, int caseIndex, Object secondCaptured) {
        this.captured = captured;
        this.caseIndex = caseIndex;
        this.secondCaptured = secondCaptured;
    }

    @Override
    public Unit invoke(Throwable cause) {
        RecomposerCore recomposer = (RecomposerCore) this.captured;
        Throwable failure = (Throwable) this.secondCaptured;
        synchronized (recomposer.stateLock) {
            recomposer.closeCause = failure != null ? failure : cause;
            recomposer.state.set(RecomposerState.ShutDown);
        }
        return Unit.INSTANCE;
    }
}
