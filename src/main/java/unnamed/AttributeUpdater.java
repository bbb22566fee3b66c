/*
 * Applies one captured value and key in a way chosen by mode. Modes 0 to 2 set a PropertyReceiver
 * label to "value, key", and mode 3 first resets its index to 0. Any other mode treats the
 * argument as a JSON object string, sets or removes one attribute, checks the result against
 * structured-field rules and returns the updated JSON. Every Throwable is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class AttributeUpdater implements Function1 {
    public final int mode;
    public final String value;
    public final String key;

    public AttributeUpdater(String value, String key, int mode) {
        this.mode = mode;
        this.value = value;
        this.key = key;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            // The first three cases do the same work: for value "a" and key "b" the label becomes
            // "a, b".
            switch (this.mode) {
                case 0:
                    ReceiverProperties.setLabel((PropertyReceiver) argument, this.value + ", " + this.key);
                    return Unit.INSTANCE;
                case 1:
                    ReceiverProperties.setLabel((PropertyReceiver) argument, this.value + ", " + this.key);
                    return Unit.INSTANCE;
                case 2:
                    ReceiverProperties.setLabel((PropertyReceiver) argument, this.value + ", " + this.key);
                    return Unit.INSTANCE;
                case 3:
                    PropertyReceiver receiver = (PropertyReceiver) argument;
                    ReceiverProperties.setIndex(receiver, 0);
                    ReceiverProperties.setLabel(receiver, this.value + ", " + this.key);
                    return Unit.INSTANCE;
                default:
                    String json = (String) argument;
                    // A null argument is handled as an empty attribute map rather than as a parse
                    // error, while a malformed string makes the JSONObject constructor throw into
                    // the catch below.
                    JSONObject jsonObject = json != null ? new JSONObject(json) : null;
                    LinkedHashMap attributes = jsonObject != null ? new LinkedHashMap(JsonMaps.toMap(jsonObject)) : new LinkedHashMap();
                    String newValue = this.value;
                    // A null value deletes the key, so one updater can both set and clear; for
                    // {"a":"1"} with key "a" and a null value, the result is {}.
                    if (newValue != null) {
                        attributes.put(this.key, newValue);
                    } else {
                        attributes.remove(this.key);
                    }
                    Map snapshot = MapsKt.toMap(attributes);
                    LinkedHashMap encoded = new LinkedHashMap(MapsKt.mapCapacity(snapshot.size()));
                    Iterator iterator = snapshot.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // Each value is cast to String before it becomes a structured string item,
                        // so the map must hold only string values here.
                        encoded.put(entry.getKey(), StructuredItems.ofString((String) entry.getValue()));
                    }
                    // Keys are validated after the update, so a newly added key is checked too.
                    for (String name : (Set<String>) encoded.keySet()) {
                        StructuredKeys.validate(name);
                    }
                    Map unmodifiableMap = Collections.unmodifiableMap(encoded);
                    StringBuilder header = new StringBuilder();
                    String separator = "";
                    // Members are joined as "key=item" with ", " between them, but an item whose
                    // value is Boolean true writes only its key and then its parameters.
                    for (Map.Entry member : (Set<Map.Entry>) unmodifiableMap.entrySet()) {
                        header.append(separator);
                        String memberKey = (String) member.getKey();
                        ParameterizedItem item = (ParameterizedItem) member.getValue();
                        header.append(memberKey);
                        if (Boolean.TRUE.equals(item.get())) {
                            item.getParams().appendTo(header);
                        } else {
                            header.append("=");
                            item.appendTo(header);
                        }
                        separator = ", ";
                    }
                    // The returned JSON is built from the snapshot of plain strings, not from the
                    // encoded items.
                    String result = new JSONObject(snapshot).toString();
                    result.getClass();
                    return result;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSON parse errors unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so any Throwable leaves without
        // a checked throws clause; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
