package unnamed;

/**
 * An edited media item being rebuilt from one that exists.
 */
public class EffectedItem extends CurrentMediaItem {
    public EffectedItem(MediaSourceHolder source) {
        super(source);
    }
}
