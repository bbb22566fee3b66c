package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What is known of a Motion Photo: whether the file holds one, where its embedded video starts and
 * how long it is, and the files it was materialized to.
 */
public final class MotionPhotoInfo {
    public final boolean isMotionPhoto;
    public final String originalContainerUri;
    public final String motionVideoUri;
    public final Long videoOffset;
    public final Long videoLength;
    public final Long presentationTimestampUs;
    public final Long durationMs;
    /** The file uses the legacy MicroVideo layout and is written anew before it is handed on. */
    public final boolean requiresRewrite;

    public MotionPhotoInfo(boolean isMotionPhoto, String originalContainerUri, String motionVideoUri, Long videoOffset,
            Long videoLength, Long presentationTimestampUs, Long durationMs, boolean requiresRewrite) {
        this.isMotionPhoto = isMotionPhoto;
        this.originalContainerUri = originalContainerUri;
        this.motionVideoUri = motionVideoUri;
        this.videoOffset = videoOffset;
        this.videoLength = videoLength;
        this.presentationTimestampUs = presentationTimestampUs;
        this.durationMs = durationMs;
        this.requiresRewrite = requiresRewrite;
    }

    /**
     * A copy with new values; each bit set in keep (1 container URI, 2 video URI, 3 video start,
     * 6 duration, counted as the fields of toMap) keeps the info's own value instead.
     */
    public static MotionPhotoInfo copy(MotionPhotoInfo info, String originalContainerUri, String motionVideoUri,
            Long videoStartPosition, Long durationMs, int keep) {
        return new MotionPhotoInfo(info.isMotionPhoto,
                (keep & 2) != 0 ? info.originalContainerUri : originalContainerUri,
                (keep & 4) != 0 ? info.motionVideoUri : motionVideoUri,
                (keep & 8) != 0 ? info.videoOffset : videoStartPosition,
                info.videoLength, info.presentationTimestampUs,
                (keep & 64) != 0 ? info.durationMs : durationMs,
                info.requiresRewrite);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("isMotionPhoto", isMotionPhoto);
        map.put("originalContainerUri", originalContainerUri);
        map.put("motionVideoUri", motionVideoUri);
        map.put("videoStartPosition", videoOffset);
        map.put("videoSizeBytes", videoLength);
        map.put("presentationTimestampUs", presentationTimestampUs);
        map.put("durationMs", durationMs);
        return map;
    }
}
