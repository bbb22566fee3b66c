package unnamed

import androidx.compose.ui.Modifier

/**
 * Node of a border shared by several elements, drawn in borderColor.
 */
internal class SharedBorderNode(var borderColor: ColorValue) : Modifier.Node()
