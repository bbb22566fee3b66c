/*
 * Checks two update commands: a lock-screen update turns a player's lock screen on with the given
 * metadata and options, or off again. A metadata update sets a playlist's metadata.
 */
package expo.modules.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayerUpdateTest {
    @Test
    public void lockScreenAndMetadataUpdatesReachThePlayerOrPlaylist() {
        AudioPlayer player = new AudioPlayer();
        Metadata metadata = new Metadata();
        AudioLockScreenOptions options = new AudioLockScreenOptions();
        new PlayerLockScreenUpdate(player, true, metadata, options, 0).invoke();
        assertTrue(player.isLockScreenActive());
        assertSame(metadata, player.getMetadata());
        assertSame(options, player.getLockScreenOptions());
        // Turning the lock screen off clears the options; the metadata passed as null here is not
        // checked afterwards.
        new PlayerLockScreenUpdate(player, false, null, options, 0).invoke();
        assertFalse(player.isLockScreenActive());
        assertNull(player.getLockScreenOptions());

        AudioPlaylist playlist = new AudioPlaylist();
        new PlayerMetadataUpdate(playlist, metadata, 1).invoke();
        assertSame(metadata, playlist.getMetadata());
    }

}
