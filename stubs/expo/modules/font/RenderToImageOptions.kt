// Stand-in for expo-font's renderToImageAsync options: font, size and line height in dp, colour.
package expo.modules.font

import android.graphics.Color
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class RenderToImageOptions : Record {
  @Field
  var fontFamily: String = ""

  @Field
  var size: Float = 24f

  @Field
  var lineHeight: Float? = null

  @Field
  var color: Int = Color.BLACK
}
