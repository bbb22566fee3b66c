package unnamed;

/**
 * An item with no rank of its own: every two compare equal.
 */
public final class EqualRankItem {
}
