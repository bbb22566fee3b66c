package unnamed;

/**
 * How a piece of work turned out.
 */
public class Outcome {
}
