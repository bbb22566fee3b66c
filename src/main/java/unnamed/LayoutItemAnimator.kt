package unnamed

/**
 * Animates the items of a lazy layout as they move and disappear, drawing into its attached node.
 */
internal class LayoutItemAnimator {
  var attachedNode: DisappearingItemsNode? = null
  val disappearingItems = mutableListOf<Any>()

  fun cancel() {
    disappearingItems.clear()
  }
}
