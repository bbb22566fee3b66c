package unnamed;

/**
 * Listens to a player on behalf of its owner.
 */
public class PlayerListenerAdapter {
    public final PlayerCore player;

    public PlayerListenerAdapter(PlayerCore player) {
        this.player = player;
    }
}
