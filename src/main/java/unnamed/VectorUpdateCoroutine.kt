package unnamed

internal class VectorUpdateCoroutine(
  private val node: SpringHost,
  private val velocityX: Float,
  private val velocityY: Float,
) {
  /**
   * Masking y keeps its sign bits out of x; for example, x=1f and y=0f pack to 0x3F80000000000000.
   */
  suspend fun run() {
    // Both components packed into one Long, x in the high 32 bits
    val packed = (velocityX.toRawBits().toLong() shl 32) or (velocityY.toRawBits().toLong() and 0xffffffffL)
    node.springAnimator.animate(packed)
  }
}
