package app.location.internal;

import android.app.Activity;
import android.content.Context;

import api.LocationPriorities;
import api.LocationSettingsOptions;
import api.SettingsClient;
import apidef.ApiDefinition;

/**
 * Same constructor shape as LocationServicesClient, but with no API definition or release
 * override.
 */
public final class LocationClient extends SettingsClient {
    public LocationClient(Context context, Activity activity, ApiDefinition api, LocationSettingsOptions v, LocationPriorities w) {
        super(context, activity, api, v, w);
    }
}
