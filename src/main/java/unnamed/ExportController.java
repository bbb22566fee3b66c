package unnamed;

/**
 * Drives the steps of one export; state is the step it is at.
 */
public class ExportController {
    /** The time the export's steps are measured from. */
    public static final long REFERENCE_TIME = 0L;

    public int state;
}
