package unnamed

import android.content.Context
import android.net.Uri

/** A file or directory among the app's assets, named by an asset:/// uri. */
internal class AssetFile(val context: Context, val uri: Uri) {
  /** The path below the assets root; the root's is empty. */
  val path: String = uri.path.orEmpty().trimStart('/')

  /** The root, or a path that lists entries: a file lists none. */
  fun isDirectory(): Boolean = path.isEmpty() || !context.assets.list(path).isNullOrEmpty()
}
