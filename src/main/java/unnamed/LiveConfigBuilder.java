package unnamed;

/**
 * The live-playback settings of a media item being built; a file export has none to set.
 */
public class LiveConfigBuilder {
}
