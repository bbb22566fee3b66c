package unnamed

import java.io.InputStream

/**
 * Reads a whole stream into a [ReadResult].
 */
internal object StreamReader {
  fun read(input: InputStream): ReadResult = ReadResult(false, input.readBytes())
}
