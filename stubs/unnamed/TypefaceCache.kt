// Stand-in for React Native's font manager: a typeface by family name, from the app's assets
// (fonts/<family>.ttf or .otf) or else the system's, in the style asked for.
package unnamed

import android.content.res.AssetManager
import android.graphics.Typeface

class FontStyleSpec(val style: Int, val weight: Int)

object TypefaceCache {
  private val families = HashMap<String, Typeface>()

  fun getTypeface(fontFamily: String, style: FontStyleSpec, assets: AssetManager): Typeface {
    val family = synchronized(families) {
      families.getOrPut(fontFamily) {
        listOf(".ttf", ".otf").firstNotNullOfOrNull { extension ->
          runCatching { Typeface.createFromAsset(assets, "fonts/$fontFamily$extension") }.getOrNull()
        } ?: Typeface.create(fontFamily, Typeface.NORMAL)
      }
    }
    // A weight of -1 leaves the family's own weight.
    return if (style.weight < 0) Typeface.create(family, style.style)
      else Typeface.create(family, style.weight, style.style and Typeface.ITALIC != 0)
  }
}
