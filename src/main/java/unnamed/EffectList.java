package unnamed;

/**
 * The edited items of one sequence, in play order.
 */
public class EffectList extends ImmutableArrayList {
    public EffectList(VideoItem[] items) {
        super(items.length, items.clone());
    }
}
