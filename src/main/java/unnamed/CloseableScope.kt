package unnamed

/**
 * A scope that can be closed; what it hands out stops working once it is.
 */
internal interface CloseableScope {
  fun close()
}
