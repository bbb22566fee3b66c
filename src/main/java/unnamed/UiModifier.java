package unnamed;

/**
 * The modifier chain content is laid out and drawn with.
 */
public final class UiModifier {
}
