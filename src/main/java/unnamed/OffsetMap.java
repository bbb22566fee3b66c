package unnamed;

/**
 * Maps offsets between a text field's text and the text it shows.
 */
public final class OffsetMap {
}
