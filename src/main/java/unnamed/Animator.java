package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Moves a 2-D offset by a velocity packed into one long (x's float bits high, y's low), one frame
 * at a time.
 */
public final class Animator {
    public long velocity;
    public float offsetX;
    public float offsetY;
    private Continuation<Object> frameAwaiter;

    public void animate(long packedVelocity) {
        this.velocity = packedVelocity;
    }

    /**
     * Suspends until the next frame, then moves the offset by the velocity over the frame's seconds.
     */
    public Object animate(Continuation<Object> continuation) {
        SuspendContinuation frame;
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(this, continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            frame.label = 1;
            frameAwaiter = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        float seconds = (Float) frame.result;
        offsetX += Float.intBitsToFloat((int) (velocity >>> 32)) * seconds;
        offsetY += Float.intBitsToFloat((int) velocity) * seconds;
        return Unit.INSTANCE;
    }

    /** Hands a frame that lasted the given seconds to the animation waiting for it. */
    public void doFrame(float seconds) {
        Continuation<Object> awaiter = frameAwaiter;
        frameAwaiter = null;
        if (awaiter != null) {
            awaiter.resumeWith(seconds);
        }
    }
}
