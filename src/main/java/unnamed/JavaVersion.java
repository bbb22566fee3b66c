package unnamed;

public abstract class JavaVersion {

	/**
	 * Parses java.version into a major version. For example, "1.8.0_292" gives 8, "17.0.2" gives
	 * 17 and "21-ea" gives 21 through the digit fallback. Anything unparsable gives 6.
	 */
	private static int determineMajorJavaVersion() {
		String property = System.getProperty("java.version");

		int version = -1;
		try {
			// Split on dots and underscores; legacy "1.x" versions carry the major version second.
			String[] versionComponents = property.split("[._]");
			int firstValue = Integer.parseInt(versionComponents[0]);
			if (firstValue == 1 && versionComponents.length > 1) {
				version = Integer.parseInt(versionComponents[1]);
			} else {
				version = firstValue;
			}
		} catch (NumberFormatException e) {
		}

		if (version == -1) {
			// Fall back to the leading digits of the version string.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < property.length(); i++) {
				char c = property.charAt(i);
				if (Character.isDigit(c)) {
					sb.append(c);
				} else {
					break;
				}
			}
			try {
				version = Integer.parseInt(sb.toString());
			} catch (NumberFormatException e) {
			}
		}
		if (version == -1) {
			// Default when the version cannot be parsed
			version = 6;
		}
		return version;

	}

	/**
	 * Computed once, at class initialization.
	 */
	public static final int majorVersion = determineMajorJavaVersion();
}
