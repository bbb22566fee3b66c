package unnamed;

/**
 * What a panel shows.
 */
public final class PanelState {
}
