/*
 * Holds a fixed list of three key names, built once when the class loads.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ReservedKeys {
	public static final List reservedKeys;

	static {
		reservedKeys = CollectionsKt.listOf(new String[]{
			"modulesConstants",
			"exportedMethods",
			"viewManagersMetadata"
		});
	}

}
