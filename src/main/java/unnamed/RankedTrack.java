package unnamed;

/**
 * A track whose natural order is its score; among the best-scored, quality decides.
 */
public final class RankedTrack implements Comparable<RankedTrack> {
    public final int score;
    public final int quality;

    public RankedTrack(int score, int quality) {
        this.score = score;
        this.quality = quality;
    }

    @Override
    public final int compareTo(RankedTrack other) {
        return Integer.compare(this.score, other.score);
    }

    public final int compareQuality(RankedTrack other) {
        return Integer.compare(this.quality, other.quality);
    }
}
