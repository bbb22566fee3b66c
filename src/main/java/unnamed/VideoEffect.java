package unnamed;

/**
 * One step of the video effects an export applies to each frame, in list order.
 */
public interface VideoEffect {
}
