package unnamed;

import expo.modules.audio.AudioLockScreenOptions;
import expo.modules.audio.Metadata;

/**
 * A player whose controls can be shown on the lock screen; an audio player and a playlist both are.
 */
public interface LockScreenPlayer {
    void updateLockScreen(boolean enabled, Metadata metadata, AudioLockScreenOptions options);
}
