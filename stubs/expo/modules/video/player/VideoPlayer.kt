// Stand-in for expo-video's VideoPlayer: holds the source it plays (no decoding or rendering).
package expo.modules.video.player

class VideoPlayer {
  var source: Any? = null
}
