/*
 * Opens uncached HTTP connections with one-minute connect and read timeouts, and passes the
 * animation frequency on to SettingsUtils' rounding and clamping rule.
 */
package network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import util.SettingsUtils;

/** Opens the feeds' connections and normalizes the animation frequency. */
public final class HttpConnections {

    public static HttpURLConnection connect(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 60000 ms is one minute; a slower connect or read throws SocketTimeoutException.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setUseCaches(false);
        return connection;
    }

    public static int normalizeFrequency(int value) {
        return SettingsUtils.frequencyToMillis(value);
    }
}
