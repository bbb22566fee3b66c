package unnamed

/**
 * Constant terms of the shared border elements.
 */
internal object ElementDefaults {
  const val anchor = -1.0f
}
