package unnamed;

/**
 * An entry ordered by score, highest first.
 */
public final class ScoredEntry {
    public final int score;

    public ScoredEntry(int score) {
        this.score = score;
    }
}
