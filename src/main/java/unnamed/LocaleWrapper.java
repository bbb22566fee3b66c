/*
 * Holds an ICU locale together with an optional ULocale.Builder that collects Unicode keyword
 * changes, with dirty recording that the builder is ahead of the locale. Each public method calls
 * buildLocale first, so reads see pending keywords, and builder failures are rethrown as
 * CodedException with code 9.
 */
package unnamed;

import android.icu.util.ULocale;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LocaleWrapper {

	public ULocale locale;
	public ULocale.Builder builder = null;

	// set when the builder holds changes not yet applied to locale
	public boolean dirty = false;
	
	public final void buildLocale() throws CodedException {
		if (dirty) {
			try {
				locale = builder.build();
			} catch (RuntimeException e) {
				// dirty stays set when build fails, so the next call tries the build again.
				throw new CodedException(e.getMessage(), 9);
			}
			dirty = false;
		}
	}

	public final HashMap getKeywordMap() throws CodedException {
		buildLocale();
		HashMap map = new HashMap();
		Iterator keywords = locale.getKeywords();
		if (keywords != null) {
			while (keywords.hasNext()) {
				String key = (String) keywords.next();
				String name = key;
				if (LocaleKeywords.keywordAliases.containsKey(key)) {
					name = (String) LocaleKeywords.keywordAliases.get(key);
				}
				String value = locale.getKeywordValue(key);
				map.put(name, value);
			}
		}
		return map;
	}

	public final void setUnicodeKeyword(String key, ArrayList value) throws CodedException {
		buildLocale();
		if (builder == null) {
			builder = new ULocale.Builder().setLocale(locale);
		}
		try {
			// The value parts are joined with hyphens, so the list [x, y] becomes "x-y".
			builder.setUnicodeLocaleKeyword(key, TextUtils.join("-", value));
		} catch (RuntimeException e) {
			throw new CodedException(e.getMessage(), 9);
		}
		dirty = true;
	}
	
	public LocaleWrapper(ULocale locale) {
		this.locale = locale;
	}

	public LocaleWrapper() {
	}
}
