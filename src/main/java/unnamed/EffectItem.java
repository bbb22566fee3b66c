package unnamed;

/**
 * A sequence of edited items played one after another.
 */
public class EffectItem {
    public final EmptyPlaylist items;

    public EffectItem(EffectList builder) {
        items = builder.itemsBuilder.build();
    }
}
