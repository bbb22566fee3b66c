/*
 * Three states: yes, no, or not yet initialized.
 */
package unnamed;

public enum Tristate {
    Yes,
    No,
    NotInitialized
}
