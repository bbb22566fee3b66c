package unnamed;

/**
 * Receives a change from one observed value to another.
 */
public interface ValueChangeListener {
  /**
   * The old and new values arrive in one call together with the isLocal flag.
   */
  void onChange(ObservedValue oldValue, ObservedValue newValue, boolean isLocal);
}
