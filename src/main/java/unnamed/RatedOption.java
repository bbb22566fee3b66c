package unnamed;

/**
 * An option with a position and a rating.
 */
public final class RatedOption {
    public final int position;
    public final float rating;

    public RatedOption(int position, float rating) {
        this.position = position;
        this.rating = rating;
    }
}
