/*
 * ofString builds an item with empty parameters, and the item checks its text when constructed.
 * withParams returns a new item with the same text, and appendTo writes the quoted, escaped text
 * followed by the parameters' own output.
 */
package unnamed;

import java.util.Collections;

/**
 * Makes structured-header string items: printable ASCII text, written in quotes with '"' and '\'
 * escaped.
 */
public final class StructuredItems {
    public static ParameterizedItem ofString(String value) {
        return new StringItem(value, new Parameters(Collections.emptyMap()));
    }

    private static final class StringItem implements ParameterizedItem {
        private final String value;
        private final Parameters params;

        StringItem(String value, Parameters params) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                // Only characters 0x20 through 0x7e pass, so a tab or 'é' makes Logger.fail run
                // with that character's index.
                if (c < 0x20 || c > 0x7e) {
                    Logger.fail("Invalid character in string at position " + i);
                }
            }
            this.value = value;
            this.params = params;
        }

        @Override
        public ParameterizedItem withParams(Parameters params) {
            return new StringItem(this.value, params);
        }

        @Override
        public Object get() {
            return this.value;
        }

        @Override
        public Parameters getParams() {
            return this.params;
        }

        @Override
        public StringBuilder appendTo(StringBuilder sb) {
            sb.append('"');
            for (int i = 0; i < this.value.length(); i++) {
                char c = this.value.charAt(i);
                // Each quote or backslash gets one backslash before it: the text a"b is written as
                // "a\"b".
                if (c == '"' || c == '\\') {
                    sb.append('\\');
                }
                sb.append(c);
            }
            sb.append('"');
            return this.params.appendTo(sb);
        }
    }
}
