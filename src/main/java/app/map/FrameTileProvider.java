package app.map;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

public final class FrameTileProvider extends UrlTileProvider {
    public final int type;
    public final String id;

    /**
     * Both branches store id unchanged, so type does not affect it.
     */
    public FrameTileProvider(int type, String id) {
        this.type = type;
        if (type != 1) {
            this.id = id;
            return;
        }
        this.id = id;
    }

    /**
     * The weather API's tile for this frame: radar (type 0) in colour scheme 2, smoothed and with
     * snow; satellite (type 1) in colour 0, plain.
     */
    @Override
    public final URL getTileUrl(int x, int y, int zoom) {
        try {
            return new URL("https://tilecache.rainviewer.com" + id + "/256/" + zoom + "/" + x + "/" + y
                    + (type == 1 ? "/0/0_0.png" : "/2/1_1.png"));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
