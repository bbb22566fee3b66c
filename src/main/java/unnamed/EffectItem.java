package unnamed;

import java.util.List;

/**
 * A sequence of edited items played one after another.
 */
public class EffectItem {
    public final List<Object> items;

    public EffectItem(EffectList items) {
        this.items = items;
    }
}
