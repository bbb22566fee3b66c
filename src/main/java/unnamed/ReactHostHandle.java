package unnamed;

/**
 * A React host, as its delegate hands it out.
 */
public interface ReactHostHandle {
}
