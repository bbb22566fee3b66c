package unnamed;

/**
 * The value of a future that was cancelled.
 */
public final class CancelledMarker {
}
