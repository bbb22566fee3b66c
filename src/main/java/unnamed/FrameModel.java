package unnamed;

/**
 * What a frame shows between its start and end values.
 */
public final class FrameModel {
}
