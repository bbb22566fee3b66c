package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import cn.talvitro.petask.mediaeditor.VideoEditOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Ends a video edit job when its export ends. On success the first frame of the output becomes the
 * poster (when a frame can be read) and the job's promise gets {jobId, uri, posterUri}; on error
 * both files are deleted and the promise is rejected. A job that is gone (cancelled) is left alone.
 */
public final class EditListener implements ExportSession.Listener {
    private final MediaEditorModule module;
    private final VideoEditOptions options;
    private final File outputFile;
    private final File posterFile;

    public EditListener(MediaEditorModule module, VideoEditOptions options, File outputFile, File posterFile) {
        this.module = module;
        this.options = options;
        this.outputFile = outputFile;
        this.posterFile = posterFile;
    }

    @Override
    public void onCompleted(ExportRequest request, String outputPath) {
        EditJob job = module.jobs.remove(options.getJobId());
        if (job == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("jobId", options.getJobId());
        result.put("uri", Uri.fromFile(outputFile).toString());
        result.put("posterUri", writePoster() ? Uri.fromFile(posterFile).toString() : null);
        job.promise.resolve(result);
    }

    @Override
    public void onError(ExportRequest request, Exception error) {
        EditJob job = module.jobs.remove(options.getJobId());
        if (job == null) {
            return;
        }
        outputFile.delete();
        posterFile.delete();
        job.promise.reject("MEDIA_EDIT_FAILED", "Video export failed", error);
    }

    private boolean writePoster() {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(outputFile.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0L);
            if (frame == null) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(posterFile)) {
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
