/*
 * Describes a Compose modifier that holds an alignment line with padding before and after it.
 * Compose calls create for a new node, then calls update to copy all three values into the
 * existing node when a new element is unequal under equals and hashCode.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.node.ModifierNodeElement

internal class AlignmentLineOffsetElement
constructor(
    val alignmentLine: AlignmentLine,
    val before: Float,
    val after: Float,
) : ModifierNodeElement<AlignmentLineOffsetNode>() {
    init {
        // NaN must be allowed explicitly because every comparison with NaN is false; any negative
        // value, including negative infinity, throws IllegalArgumentException at construction.
        require(before >= 0.0f || before.isNaN()) {
            "Padding from alignment line must be a non-negative number"
        }
        require(after >= 0.0f || after.isNaN()) {
            "Padding from alignment line must be a non-negative number"
        }
    }

    override fun create(): AlignmentLineOffsetNode =
        AlignmentLineOffsetNode(
            alignmentLine = alignmentLine,
            before = before,
            after = after,
        )

    override fun update(node: AlignmentLineOffsetNode) {
        node.alignmentLine = alignmentLine
        node.before = before
        node.after = after
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields that equals compares.
        var result = alignmentLine.hashCode()
        result = 31 * result + before.hashCode()
        result = 31 * result + after.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AlignmentLineOffsetElement ?: return false
        // Float.equals, unlike ==, treats two NaN values as equal and 0.0f and -0.0f as different,
        // which keeps equals consistent with hashCode.
        return alignmentLine == otherModifier.alignmentLine &&
            before.equals(otherModifier.before) &&
            after.equals(otherModifier.after)
    }
}
