package unnamed;

import java.util.HashMap;

/**
 * The Unicode extension keys of the locale keywords that ICU names in long form.
 */
public final class LocaleKeywords {
    public static final HashMap keywordAliases = new HashMap();

    static {
        keywordAliases.put("calendar", "ca");
        keywordAliases.put("collation", "co");
        keywordAliases.put("currency", "cu");
        keywordAliases.put("numbers", "nu");
        keywordAliases.put("colnumeric", "kn");
        keywordAliases.put("colcasefirst", "kf");
        keywordAliases.put("hours", "hc");
    }
}
