/*
 * Wraps a deferred lock-screen update as a no-argument Kotlin function: the constructor captures
 * the player, enabled flag, metadata and options, and invoke later forwards them to
 * updateLockScreen and returns Unit.
 */
package expo.modules.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerLockScreenUpdate implements Function0 {
    public final int kind;
    public final AudioLockScreenOptions options;
    public final Metadata metadata;
    public final boolean enabled;
    public final BaseAudioPlayer player;

    public PlayerLockScreenUpdate(BaseAudioPlayer player, boolean enabled, Metadata metadata, AudioLockScreenOptions options, int kind) {
        this.kind = kind;
        this.player = player;
        this.enabled = enabled;
        this.metadata = metadata;
        this.options = options;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind 0 casts the player to AudioPlayer and every other value casts it to AudioPlaylist,
        // so a kind that does not match the player's actual class throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AudioPlayer) this.player).updateLockScreen(this.enabled, this.metadata, this.options);
                return Unit.INSTANCE;
            default:
                ((AudioPlaylist) this.player).updateLockScreen(this.enabled, this.metadata, this.options);
                return Unit.INSTANCE;
        }
    }
}
