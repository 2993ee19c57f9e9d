/*
 * Location API client that adds nothing to ApiClient; all five constructor arguments are passed to
 * it unchanged.
 */
package app.location.internal;

import android.app.Activity;
import android.content.Context;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import apidef.ApiDefinition;

public final class LocationClient extends ApiClient {
    public LocationClient(Context context, Activity activity, ApiDefinition api, ApiOptions options, ApiSettings settings) {
        super(context, activity, api, options, settings);
    }
}
