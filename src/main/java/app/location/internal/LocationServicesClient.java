/*
 * API client that carries the shared location services API definition required by
 * ClientPendingResult; release is overridden to do nothing.
 */
package app.location.internal;

import android.app.Activity;
import android.content.Context;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import apidef.ApiDefinition;
import builder.ClientBuilder;
import clientkey.ClientKey;

public final class LocationServicesClient extends ApiClient {
    /**
     * Built once in the static initializer under the name LocationServices.API, using a new
     * ClientKey and ClientBuilder(2).
     */
    public static final ApiDefinition API;

    static {
        ClientKey clientKey = new ClientKey();
        ClientBuilder builder = new ClientBuilder(2);
        API = new ApiDefinition("LocationServices.API", builder, clientKey);
    }

    @Override
    public final void release() {
    }

    public LocationServicesClient(Context context, Activity activity, ApiDefinition api, ApiOptions options, ApiSettings settings) {
        super(context, activity, api, options, settings);
    }
}
