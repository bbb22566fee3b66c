package unnamed;

/**
 * Relays events to a player through its adapter.
 */
public class PlayerEventRelay {
    public final PlayerListenerAdapter adapter;

    public PlayerEventRelay(PlayerListenerAdapter adapter) {
        this.adapter = adapter;
    }
}
