// Stand-in for expo-video's module: replaceAsync runs the project's body (ModuleBodyLambda 8),
// which has the module load the new source into the player.
package unnamed

import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.types.Either
import expo.modules.video.player.VideoPlayer

class VideoSourceLoader : Module() {
  fun loadSource(player: VideoPlayer, source: Either<*, *>?, promise: Promise) {
    player.source = source?.value
    promise.resolve(null)
  }

  override fun definition() = ModuleDefinition {
    Name("ExpoVideo")

    AsyncFunction("replaceAsync") { player: VideoPlayer, source: Either<String, Map<String, Any?>>?, promise: Promise ->
      ModuleBodyLambda(8, this@VideoSourceLoader).invoke(arrayOf(player, source), promise)
    }
  }
}
