package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections for downloads, following redirects itself.
 */
public class ConnectionFactory {
    public final ClockSource clock;

    public ConnectionFactory(ClockSource clock) {
        this.clock = clock;
    }

    /**
     * Returns a connection with a 2xx response. A 3xx response with a Location is followed while
     * maxRedirects allows; anything else fails with an IOException.
     */
    public HttpURLConnection downloadFrom(Uri uri, int maxRedirects) throws IOException {
        URL url = new URL(uri.toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            return connection;
        }
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        if (responseCode < 300 || responseCode >= 400 || location == null) {
            throw new IOException("URL " + uri + " returned HTTP code " + responseCode);
        }
        if (maxRedirects <= 0) {
            throw new IOException("URL " + uri + " follows too many redirects");
        }
        return downloadFrom(Uri.parse(new URL(url, location).toString()), maxRedirects - 1);
    }
}
