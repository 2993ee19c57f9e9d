/*
 * Lets the map pull tiles from a UrlTileProvider over binder. The map sends three ints in x, y,
 * zoom order, and the reply carries the tile after the no-exception header.
 */
package overlay;

import android.os.Parcel;

import binder.StubBase;

import delegates.ParcelHelper;

import com.google.android.gms.maps.model.UrlTileProvider;

/** ITileProviderDelegate: code 1 asks the wrapped provider for tile (x, y, zoom) and replies with it. */
public final class TileProviderWrapper extends StubBase {
    public final UrlTileProvider provider;

    public TileProviderWrapper(UrlTileProvider provider) {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate", 3);
        this.provider = provider;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // Any other code returns false and is left unhandled.
        if (code != 1) {
            return false;
        }
        int x = data.readInt();
        int y = data.readInt();
        int zoom = data.readInt();
        ParcelHelper.enforceNoDataAvail(data);
        reply.writeNoException();
        ParcelHelper.writeParcelable(reply, provider.getTile(x, y, zoom));
        return true;
    }
}
