/*
 * Pending result that keeps a listener for a location request; the LocationRequest and int
 * arguments are accepted but not stored.
 */
package app.location.internal;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;

public final class RequestPendingResult extends ClientPendingResult {
    public final Object listener;

    public RequestPendingResult(ApiClient client, Object listener, LocationRequest locationRequest, int i) {
        super(client);
        this.listener = listener;
    }

    public RequestPendingResult(ApiClient client, Object listener, int i) {
        super(client);
        this.listener = listener;
    }
}
