package unnamed;

/**
 * The live-playback settings of a media item.
 */
public class LiveConfig {
    public LiveConfig(LiveConfigBuilder builder) {
    }
}
