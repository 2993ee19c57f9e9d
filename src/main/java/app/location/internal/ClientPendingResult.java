/*
 * Base pending result: a null client throws NullPointerException, and the location services API
 * definition must be non-null before any pending result is built.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

import api.ApiClient;
import app.common.Preconditions;

import java.util.Objects;

public abstract class ClientPendingResult extends BasePendingResult {
    public ClientPendingResult(ApiClient client) {
        super(Objects.requireNonNull(client, "GoogleApiClient must not be null"));
        Preconditions.checkNotNull(LocationServicesClient.API, "Api must not be null");
    }
}
