/*
 * Wraps an AnchorState that holds the sheet's current value and the set of values it may settle
 * to. isVisible is true for any value but Hidden, and settle overwrites the current value
 * directly.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * A bottom sheet's state: the value it rests at and the anchors it can settle to.
 */
public final class SheetState {
    public final AnchorState anchorState;

    public SheetState(SheetValue initialValue, Set<SheetValue> anchors) {
        // EnumSet.copyOf copies the anchors, so later changes to the caller's set do not reach
        // them. It throws for an empty set that is not an EnumSet.
        this.anchorState = new AnchorState(initialValue, new Anchors(EnumSet.copyOf(anchors)));
    }

    public SheetValue getCurrentValue() {
        return anchorState.currentValue;
    }

    public boolean isVisible() {
        return anchorState.currentValue != SheetValue.Hidden;
    }

    public void settle(SheetValue target) {
        anchorState.currentValue = target;
    }

    public static final class AnchorState {
        /**
         * This field is volatile, so a value written by settle on one thread is seen by isVisible
         * on another.
         */
        volatile SheetValue currentValue;
        final Anchors anchors;

        AnchorState(SheetValue currentValue, Anchors anchors) {
            this.currentValue = currentValue;
            this.anchors = anchors;
        }

        public Anchors getAnchors() {
            return anchors;
        }
    }

    public static final class Anchors {
        private final Set<SheetValue> values;

        Anchors(Set<SheetValue> values) {
            this.values = values;
        }

        public boolean hasAnchorFor(SheetValue value) {
            return values.contains(value);
        }
    }
}
