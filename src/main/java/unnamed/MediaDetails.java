package unnamed;

/**
 * Descriptive metadata of a media item; exports carry none.
 */
public class MediaDetails {
    public static final MediaDetails EMPTY = new MediaDetails();
}
