// Stand-in for expo-file-system's FileSystemPath: a file whose suspending write (w0) resumes once
// the bytes are in place.
package expo.modules.filesystem;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import unnamed.FileStreamWriter;
import unnamed.PathContinuation;

public class FileSystemPath {
    public final File file;

    public FileSystemPath(File file) {
        this.file = file;
    }

    /** Writes text (in the named charset, UTF-8 when null) or bytes to the file. */
    public Object w0(Object content, Object encoding, Continuation<Object> continuation) {
        PathContinuation frame;
        if (continuation instanceof PathContinuation && (((PathContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PathContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PathContinuation(this, continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName((String) encoding);
            byte[] bytes = content instanceof String ? ((String) content).getBytes(charset) : (byte[]) content;
            frame.label = 1;
            if (new FileStreamWriter(file).write(bytes, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
