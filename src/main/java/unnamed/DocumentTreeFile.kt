package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/** A document in a tree the user granted through the storage access framework. */
internal class DocumentTreeFile(val context: Context, val uri: Uri) {
  fun document(): DocumentFile = DocumentFile.fromTreeUri(context, uri)!!

  fun isDirectory(): Boolean = document().isDirectory
}
