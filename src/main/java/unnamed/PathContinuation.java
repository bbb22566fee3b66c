package unnamed;

import expo.modules.filesystem.FileSystemPath;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PathContinuation extends ContinuationImpl {
    /**
     * result and label hold state across suspension.
     */
    public Object result;
    public int label;
    public final FileSystemPath path;

    public PathContinuation( FileSystemPath path,  Continuation completion) {
        super(completion);
        this.path = path;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        // The result is stored before re-entering so the resumed call can read it.
        this.result = result;
        // Set the sign bit of the label before calling back into the path.
        label |= Integer.MIN_VALUE;
        return path.w0(null, null, this);
    }
}
