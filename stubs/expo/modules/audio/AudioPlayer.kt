// Stand-in for expo-audio's players (a single player and a playlist), their metadata and lock-screen options, and RecordingSource.
package expo.modules.audio

import unnamed.LockScreenPlayer

/**
 * Players keep metadata and a lock-screen flag; updateLockScreen sets both and keeps options only
 * when enabled, clearing them otherwise.
 */
abstract class BaseAudioPlayer : LockScreenPlayer {
  var metadata: Metadata? = null
    private set
  var lockScreenOptions: AudioLockScreenOptions? = null
    private set
  var isLockScreenActive = false
    private set

  fun updateMetadata(metadata: Metadata?) {
    this.metadata = metadata
  }

  override fun updateLockScreen(enabled: Boolean, metadata: Metadata?, options: AudioLockScreenOptions?) {
    isLockScreenActive = enabled
    this.metadata = metadata
    lockScreenOptions = if (enabled) options else null
  }
}

class AudioPlayer : BaseAudioPlayer()

class AudioPlaylist : BaseAudioPlayer()

class Metadata

class AudioLockScreenOptions

enum class RecordingSource {
  DEFAULT,
  MIC,
  CAMCORDER,
  VOICE_RECOGNITION,
  VOICE_COMMUNICATION,
  REMOTE_SUBMIX,
  UNPROCESSED,
  VOICE_PERFORMANCE
}
