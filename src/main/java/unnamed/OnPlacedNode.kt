package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Node that hands the layout's coordinates to its callback once it is placed.
 */
internal class OnPlacedNode : Modifier.Node() {
    lateinit var callback: (LayoutCoordinates) -> Unit
}
