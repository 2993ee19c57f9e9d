package app.location.internal;

import android.app.Activity;
import android.content.Context;

import api.LocationPriorities;
import api.LocationSettingsOptions;
import api.SettingsClient;
import apidef.ApiDefinition;
import builder.ClientBuilder;
import clientkey.Priority;

/**
 * Location client type that also holds the static API definition.
 */
public final class LocationServicesClient extends SettingsClient {
    /**
     * Built once in the static block; ClientPendingResult requires it to be non-null.
     */
    public static final ApiDefinition API;

    static {
        Priority priority = new Priority();
        ClientBuilder builder = new ClientBuilder(2);
        API = new ApiDefinition("LocationServices.API", builder, priority);
    }

    @Override
    public final void release() {
    }

    public LocationServicesClient(Context context, Activity activity, ApiDefinition api, LocationSettingsOptions v, LocationPriorities w) {
        super(context, activity, api, v, w);
    }
}
