package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element for a disappearing items animation modifier node.
 *
 * @param animator The animator instance to use for animations
 */
internal data class DisplayingDisappearingItemsElement(
  val animator: LayoutItemAnimator
) : ModifierNodeElement<DisappearingItemsNode>() {

  override fun create() = DisappearingItemsNode().apply {
    this.animator = this@DisplayingDisappearingItemsElement.animator
  }

  override fun update(node: DisappearingItemsNode) {
    // The animator is swapped only while the node is attached; otherwise the node keeps its old
    // one.
    if (node.animator != animator && node.node.isAttached) {
      // The old animator is cancelled and detached first so it stops driving this node.
      node.animator.apply {
        cancel()
        attachedNode = null
      }
      node.animator = animator
    }
  }
}
