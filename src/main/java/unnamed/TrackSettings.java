/*
 * Carries one flag, preferLowestRate, fixed once at construction.
 */
package unnamed;

/**
 * Track selection settings.
 */
public final class TrackSettings {
    public final boolean preferLowestRate;

    public TrackSettings(boolean preferLowestRate) {
        this.preferLowestRate = preferLowestRate;
    }
}
