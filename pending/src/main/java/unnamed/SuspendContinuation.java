package unnamed;

public final class SuspendContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final Animator owner;

    public SuspendContinuation(Animator animator, ContinuationFrame continuation) {
        super(continuation);
        this.owner = animator;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws SuspendFailure {
        this.result = obj;
        // The sign bit marks the state machine as being resumed.
        this.label |= 0x80000000;
        return this.owner.animate(this);
    }
}
