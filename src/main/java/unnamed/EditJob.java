package unnamed;

import expo.modules.kotlin.Promise;

import java.io.File;

/**
 * A running video edit: its export session, the promise it answers, and the files it writes.
 */
public final class EditJob {
    public final ExportSession session;
    public final Promise promise;
    public final File outputFile;
    public final File posterFile;

    public EditJob(ExportSession session, Promise promise, File outputFile, File posterFile) {
        this.session = session;
        this.promise = promise;
        this.outputFile = outputFile;
        this.posterFile = posterFile;
    }
}
