package unnamed;

/**
 * A record with two scores, a name and a detail.
 */
public final class ScoreRecord {
    public final int primaryScore;
    public final int secondaryScore;
    public final String name;
    public final String detail;

    public ScoreRecord(int primaryScore, int secondaryScore, String name, String detail) {
        this.primaryScore = primaryScore;
        this.secondaryScore = secondaryScore;
        this.name = name;
        this.detail = detail;
    }
}
