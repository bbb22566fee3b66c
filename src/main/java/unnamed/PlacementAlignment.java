package unnamed;

/**
 * Aligns a size in a space by bias: -1 the start or top, 0 the center, 1 the end or bottom. The
 * horizontal bias is mirrored right to left.
 */
public final class PlacementAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public PlacementAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    public long align(long size, long space, LayoutDirection layoutDirection) {
        float centerX = ((int) (space >> 32) - (int) (size >> 32)) / 2f;
        float centerY = ((int) space - (int) size) / 2f;
        float bias = layoutDirection == LayoutDirection.Ltr ? horizontalBias : -horizontalBias;
        return PackedOffset.pack(Math.round(centerX * (1 + bias)), Math.round(centerY * (1 + verticalBias)));
    }
}
