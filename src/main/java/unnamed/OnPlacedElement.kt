/*
 * Describes a Compose modifier that stores a placement callback, which receives layout
 * coordinates, in an OnPlacedNode. The callback is set when the node is created and replaced on
 * each update.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ModifierNodeElement

internal class OnPlacedElement(val callback: (LayoutCoordinates) -> Unit) :
    ModifierNodeElement<OnPlacedNode>() {
    override fun create(): OnPlacedNode {
        return OnPlacedNode().also { it.callback = callback }
    }

    override fun update(node: OnPlacedNode) {
        node.callback = callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPlacedElement) return false
        // Because lambdas are compared by identity, a new lambda instance on recomposition makes
        // the elements unequal and update runs again.
        return callback === other.callback
    }
}
