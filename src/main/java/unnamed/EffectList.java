package unnamed;

import java.util.Arrays;

/**
 * The edited items of one sequence being built, in play order.
 */
public class EffectList {
    /** A sequence with no items. */
    public static final ImmutableArrayList EMPTY = ImmutableArrayList.EMPTY;

    public final ListBuilder itemsBuilder = new ListBuilder();

    public EffectList(VideoItem[] items) {
        itemsBuilder.addAll(Arrays.asList(items));
    }

    /** An empty sequence, rebuilt for the given version of the edit. */
    public EffectList(ModificationMarker marker) {
    }
}
