package unnamed;

/**
 * Checks a structured-header key: a lowercase letter or "*", then lowercase letters, digits, "_",
 * "-", "." or "*".
 */
public final class StructuredKeys {
    public static void validate(String key) {
        boolean valid = !key.isEmpty();
        for (int i = 0; valid && i < key.length(); i++) {
            char c = key.charAt(i);
            valid = (c >= 'a' && c <= 'z') || c == '*' || (i > 0 && ((c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.'));
        }
        if (!valid) {
            Logger.fail("Invalid key: " + key);
        }
    }
}
