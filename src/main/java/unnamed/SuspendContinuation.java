/*
 * Continuation that lets Animator.animate suspend and resume. invokeSuspend stores the value it is
 * resumed with, sets the flag on label, and calls animate again with this same object, which
 * carries the state across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Animator owner;

    public SuspendContinuation(Animator animator, Continuation continuation) {
        super(continuation);
        this.owner = animator;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SuspendFailure {
        this.result = result;
        // The sign bit marks the state machine as being resumed.
        this.label |= 0x80000000;
        return this.owner.animate(this);
    }
}
