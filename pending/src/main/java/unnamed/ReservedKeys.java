package unnamed;

import java.util.List;

public abstract class ReservedKeys {
	public static final List reservedKeys;

	static {
		// Fixed three-name list, built once when the class loads.
		reservedKeys = ImmutableLists.of(new String[]{
			"modulesConstants",
			"exportedMethods",
			"viewManagersMetadata"
		});
	}

}
