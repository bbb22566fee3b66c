/*
 * Three static fields with no setup here; each stays null until assigned.
 */
package unnamed;

public abstract class SharedRegistry {

	public static Dispatcher dispatcher;
	public static Registry registry;
	public static Session session;
}
