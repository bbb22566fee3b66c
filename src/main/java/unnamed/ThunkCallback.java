package unnamed;

/**
 * A callback that takes nothing and hands back a result (Unit.INSTANCE when it has none).
 */
public interface ThunkCallback {
    Object invoke();
}
