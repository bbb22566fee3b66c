package unnamed;

/**
 * How a frame looks.
 */
public final class FrameStyle {
}
