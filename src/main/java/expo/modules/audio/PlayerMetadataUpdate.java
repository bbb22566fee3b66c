/*
 * Captures a player and metadata so that a later invoke call forwards the metadata to
 * updateMetadata and returns Unit.
 */
package expo.modules.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerMetadataUpdate implements Function0 {
    public final int kind;
    public final BaseAudioPlayer player;
    public final Metadata metadata;

    public PlayerMetadataUpdate(BaseAudioPlayer player, Metadata metadata, int kind) {
        this.kind = kind;
        this.player = player;
        this.metadata = metadata;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind 0 treats the player as an AudioPlayer and any other value as an AudioPlaylist; a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AudioPlayer) this.player).updateMetadata(this.metadata);
                return Unit.INSTANCE;
            default:
                ((AudioPlaylist) this.player).updateMetadata(this.metadata);
                return Unit.INSTANCE;
        }
    }
}
