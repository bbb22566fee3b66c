/*
 * A payload that holds a JSON object exactly as given.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayloadError extends Payload {
    public final JSONObject json;

    public JsonPayloadError(JSONObject json) {
        this.json = json;
    }
}
