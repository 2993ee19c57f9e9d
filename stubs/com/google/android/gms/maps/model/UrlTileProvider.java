// Stand-in for the Maps SDK's UrlTileProvider (not served on Maven Central): tiles downloaded from a URL.
package com.google.android.gms.maps.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A 256 x 256 tile provider whose tiles are downloaded from the URL that getTileUrl gives; a
 * failed download gives no tile (null).
 */
public abstract class UrlTileProvider {

    public abstract URL getTileUrl(int x, int y, int zoom);

    public final Tile getTile(int x, int y, int zoom) {
        try (InputStream in = getTileUrl(x, y, zoom).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Tile(256, 256, out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
}
