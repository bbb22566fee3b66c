package unnamed;

/**
 * How a panel looks.
 */
public final class PanelStyle {
}
