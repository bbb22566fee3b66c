package unnamed;

/**
 * The end of a selection a handle drags.
 */
public enum SelectionAnchor {
    SelectionStart,
    SelectionEnd
}
