/*
 * Three visibility levels, each with a fixed integer code from 0 to 2.
 */
package unnamed;

public enum VisibilityState {
    Visible(0),
    Prerender(1),
    Hidden(2);

    public final int value;

    VisibilityState(int value) {
        this.value = value;
    }
}
