package unnamed;

public abstract class SharedRegistry {

	/**
	 * Process-wide static slots, assigned and read directly by other classes.
	 */
	public static Dispatcher primary;
	public static Registry secondary;
	public static Session tertiary;
}
