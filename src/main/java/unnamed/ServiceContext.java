package unnamed;

/**
 * The push service a data message arrived through.
 */
public class ServiceContext {
}
