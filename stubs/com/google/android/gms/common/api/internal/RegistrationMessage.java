// Stand-in for Play services' registration message: carries a listener registration to the API manager.
package com.google.android.gms.common.api.internal;

import api.ApiClient;

public final class RegistrationMessage {
    public final RegisterListenerTask task;
    public final ApiClient client;

    public RegistrationMessage(RegisterListenerTask task, int sequence, ApiClient client) {
        this.task = task;
        this.client = client;
    }
}
