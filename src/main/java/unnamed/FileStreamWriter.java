package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.YieldKt;

/**
 * Writes bytes to a file through a temporary file beside it. The writer yields once the bytes are
 * down, so a cancelled coroutine stops there and the file keeps its old contents; otherwise the
 * temporary file is synced and renamed over the file.
 */
public final class FileStreamWriter {
    public final File file;

    public FileStreamWriter(File file) {
        this.file = file;
    }

    public Object write(Object bytes, Continuation<Object> continuation) {
        WriteContinuation frame;
        if (continuation instanceof WriteContinuation && (((WriteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (WriteContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new WriteContinuation(this, continuation);
        }
        File temp = new File(file.getPath() + ".tmp");
        try {
            ResultKt.throwOnFailure(frame.result);
            if (frame.label == 0) {
                frame.tempOutputStream = new FileOutputStream(temp);
                frame.tempOutputStream.write((byte[]) bytes);
                frame.label = 1;
                if (YieldKt.yield(frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
            frame.tempOutputStream.getFD().sync();
            frame.tempOutputStream.close();
            if (!temp.renameTo(file)) {
                throw new IOException("Unable to rename " + temp + " to " + file);
            }
            return Unit.INSTANCE;
        } catch (IOException e) {
            // Rethrows the IOException as it is, as a Kotlin caller would see it.
            ResultKt.throwOnFailure(ResultKt.createFailure(e));
            return null;
        }
    }
}
