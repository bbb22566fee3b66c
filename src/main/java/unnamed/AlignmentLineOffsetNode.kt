package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine

/**
 * Node of an alignment-line padding: the space kept before and after the line.
 */
internal class AlignmentLineOffsetNode(
    var alignmentLine: AlignmentLine,
    var before: Float,
    var after: Float,
) : Modifier.Node()
