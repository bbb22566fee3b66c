package unnamed;

import java.util.Map;

/**
 * The parameters of a structured-header item, written as ";key=value", or ";key" for true.
 */
public final class Parameters {
    public final Map<String, ParameterizedItem> entries;

    public Parameters(Map<String, ParameterizedItem> entries) {
        this.entries = entries;
    }

    public StringBuilder appendTo(StringBuilder sb) {
        for (Map.Entry<String, ParameterizedItem> entry : this.entries.entrySet()) {
            sb.append(';').append(entry.getKey());
            if (!Boolean.TRUE.equals(entry.getValue().get())) {
                sb.append('=');
                entry.getValue().appendTo(sb);
            }
        }
        return sb;
    }
}
