package unnamed

import android.net.Uri

// Yields the asset itself and, for a directory, every entry below it depth-first.
internal fun listAssetFiles(file: AssetFile): Sequence<Any> = sequence {
  yield(file)
  if (!file.isDirectory()) {
    return@sequence
  }
  // A null listing ends the walk with only the directory yielded.
  val children = file.context.assets.list(file.path) ?: return@sequence
  children.forEach { child ->
    val path = if (file.path.isEmpty()) child else "${file.path}/$child"
    // The root has an empty path, so its children get no leading slash.
    yieldAll(listAssetFiles(AssetFile(file.context, Uri.parse("asset:///$path"))))
  }
}

// Yields the document itself and, for a directory, every document below it depth-first.
internal fun listDocumentFiles(file: DocumentTreeFile): Sequence<Any> = sequence {
  yield(file)
  if (!file.isDirectory()) {
    return@sequence
  }
  file.document().listFiles()?.forEach { child ->
    yieldAll(listDocumentFiles(DocumentTreeFile(file.context, child.uri!!)))
  }
}
