package unnamed

import androidx.compose.ui.Modifier

/**
 * Node that draws the disappearing items of a lazy layout; its animator drives it while attached.
 */
internal class DisappearingItemsNode : Modifier.Node() {
  lateinit var animator: LayoutItemAnimator

  override fun onAttach() {
    animator.attachedNode = this
  }
}
