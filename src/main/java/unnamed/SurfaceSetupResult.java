package unnamed;

/**
 * The outcome of setting up capture surfaces.
 */
public interface SurfaceSetupResult {
}
