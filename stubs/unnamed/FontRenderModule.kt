// Stand-in for expo-font's utilities module: renderToImageAsync runs the project's body
// (ModuleBodyLambda 4); ImageSaveException is its error for an image file it cannot write.
package unnamed

import expo.modules.font.RenderToImageOptions
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module

class FontRenderModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoFontUtils")

    AsyncFunction("renderToImageAsync") { text: String, options: RenderToImageOptions, promise: Promise ->
      ModuleBodyLambda(4, this@FontRenderModule).invoke(arrayOf(text, options), promise)
    }
  }
}

class ImageSaveException(message: String, cause: Throwable?) : CodedException("ERR_IMAGE_SAVE", message, cause)
