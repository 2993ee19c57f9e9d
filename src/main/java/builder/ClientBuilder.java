package builder;

import android.content.Context;

import app.location.internal.LocationClientImpl;
import client.RemoteClient;

/** Builds the connection of an API's client; the location API is the only one. */
public final class ClientBuilder {
    public ClientBuilder(int type) {
    }

    public final RemoteClient build(Context context) {
        return new LocationClientImpl(context);
    }
}
