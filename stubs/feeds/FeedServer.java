package feeds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Stand-in for the weather and storm feeds: http and https URLs are answered from the file
 * folder/host/path (the query is ignored); a missing file answers 404. Installed once per JVM;
 * the folder can be changed by installing again.
 */
public final class FeedServer extends URLStreamHandler implements URLStreamHandlerFactory {

    private static final String FOLDER = "feeds.folder";

    public static synchronized void install(File folder) {
        boolean installed = System.getProperty(FOLDER) != null;
        System.setProperty(FOLDER, folder.getAbsolutePath());
        if (!installed) {
            URL.setURLStreamHandlerFactory(new FeedServer());
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return protocol.equals("http") || protocol.equals("https") ? this : null;
    }

    @Override
    protected URLConnection openConnection(URL url) {
        File file = new File(System.getProperty(FOLDER), url.getHost() + url.getPath());
        return new HttpURLConnection(url) {
            @Override
            public void connect() {
                connected = true;
                // Answers without any network, so only 200 for an existing file or 404 otherwise
                // occur here; other statuses, redirects and timeouts that a real HTTP server can
                // produce never arise.
                responseCode = file.isFile() ? HTTP_OK : HTTP_NOT_FOUND;
            }

            @Override
            public int getResponseCode() {
                connect();
                return responseCode;
            }

            @Override
            public InputStream getInputStream() throws java.io.IOException {
                if (getResponseCode() != HTTP_OK) {
                    throw new FileNotFoundException(url.toString());
                }
                return new FileInputStream(file);
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }
}
