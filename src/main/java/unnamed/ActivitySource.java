package unnamed;

/**
 * An activity whose events are reported.
 */
public class ActivitySource {
}
