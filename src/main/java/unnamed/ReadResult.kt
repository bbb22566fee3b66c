package unnamed

/**
 * What a read gives: the file's bytes, or a default (empty, [isDefault]) when there was no file.
 */
class ReadResult(val isDefault: Boolean, val bytes: ByteArray = ByteArray(0))
