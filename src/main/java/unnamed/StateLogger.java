package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the steps a React host goes through: the method, and a message when there is one.
 */
public class StateLogger {
    public final List<String> entries = new CopyOnWriteArrayList<>();

    public void log(String method, String message) {
        entries.add(message != null ? method + ": " + message : method);
    }
}
