package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads file contents from a [File] within a scope that can be closed.
 */
internal open class FileContentReader(
  private val file: File
) : CloseableScope {

  private val closed: AtomicBoolean = AtomicBoolean(false)

  /**
   * Reads the contents of the file.
   *
   * @return A [ReadResult] with the file data, or a default result if the file doesn't exist.
   */
  open suspend fun readFileContents(): ReadResult {
    // Every read checks the flag, so a read after close() throws IllegalStateException.
    check(!closed.get()) { "This scope has already been closed." }

    return try {
      FileInputStream(file).use { input ->
        StreamReader.read(input)
      }
    } catch (e: FileNotFoundException) {
      // Try once more only if the file is there
      if (file.exists()) {
        FileInputStream(file).use { input ->
          StreamReader.read(input)
        }
      } else {
        // A missing file is not an error; it yields a default ReadResult.
        ReadResult(true)
      }
    }
  }

  final override fun close() {
    // Only sets the flag. Each read opens and closes its own stream.
    closed.set(true)
  }
}
