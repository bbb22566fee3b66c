package unnamed;

/**
 * Where a request's input is read from.
 */
public interface InputSource {
    byte[] read();
}
