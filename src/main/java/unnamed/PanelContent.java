package unnamed;

/**
 * The panel: renders its state with the modifier and style.
 */
public final class PanelContent {
    public static void render(PanelState state, UiModifier modifier, PanelStyle style, int index, UiComposer composer, int changed) {
        composer.emit("Panel", state, modifier, style, index, changed);
    }
}
