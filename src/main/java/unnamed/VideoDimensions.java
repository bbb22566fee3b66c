package unnamed;

/**
 * The size of a player's video.
 */
public class VideoDimensions {
}
