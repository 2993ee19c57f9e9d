// Stand-in for Play services' BasePendingResult: a result pending on an API client.
package com.google.android.gms.common.api.internal;

import api.ApiClient;

public abstract class BasePendingResult {
    protected BasePendingResult(ApiClient client) {
    }
}
