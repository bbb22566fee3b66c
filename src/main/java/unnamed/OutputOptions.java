package unnamed;

/**
 * Where and how a recording is written.
 */
public class OutputOptions {
}
