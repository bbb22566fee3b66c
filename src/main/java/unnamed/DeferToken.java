/*
 * Wraps an int with value-based equality. UNDEFERRED (-1) and DEFERRED (-2) are made once in the
 * static block.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class DeferToken {
	public static final DeferToken UNDEFERRED;

	public static final DeferToken DEFERRED;

	public final int value;

	public DeferToken(int value) {
		super();
		this.value = value;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o instanceof DeferToken) {
			int otherValue = ((DeferToken) o).value;
			if (this.value == otherValue) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final int hashCode() {
		Integer boxedValue = value;
		Boolean defer = Boolean.FALSE;
		// Mixes in a constant false flag. For value 0 this gives (0 + 31) * 31 + 1237 = 2198.
		return (boxedValue.hashCode() + 31) * 31 + defer.hashCode();
	}

	@Override
	public final String toString() {
		Object[] args = new Object[]{value, Boolean.FALSE};
		// A null locale applies no localization. UNDEFERRED prints as "-1 defer:false".
		return String.format((Locale) null, "%d defer:%b", Arrays.copyOf(args, 2));
	}

	static {
		UNDEFERRED = new DeferToken(-1);
		DEFERRED = new DeferToken(-2);
	}
}
