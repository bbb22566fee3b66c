package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Receives a download's body, or why it failed. A length of -1 means unknown.
 */
public interface StreamHandler {
    void onResponse(InputStream stream, int length) throws IOException;

    void onFailure(Throwable throwable);
}
