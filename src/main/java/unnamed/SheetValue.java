package unnamed;

/**
 * Where a bottom sheet can rest.
 */
public enum SheetValue {
    Hidden,
    Expanded,
    PartiallyExpanded
}
