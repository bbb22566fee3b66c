/*
 * Compose modifier element that builds a SharedBorderNode from a color value and compares by that
 * color, so an equal element lets Compose keep the node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class SharedBorderElement(val value: ColorValue) :
  ModifierNodeElement<SharedBorderNode>() {
  override fun create(): SharedBorderNode {
    return SharedBorderNode(value)
  }

  /**
   * Compose reuses the existing node when elements differ, so the new color is written into it
   * here.
   */
  override fun update(node: SharedBorderNode) {
    node.borderColor = value
  }

  override fun equals(other: Any?): Boolean {
    if (other is SharedBorderElement && other.value == value) {
      val anchor = ElementDefaults.anchor
      if (anchor == anchor) {
        return true
      }
    }
    return false
  }

  override fun hashCode(): Int {
    val valueHash = value.hashCode() * 31
    val biasHash = (-1.0f).hashCode() * 31
    return ((-1.0f).hashCode() + biasHash + valueHash) * 31
  }
}
