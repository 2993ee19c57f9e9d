// Stand-in for Play services' g0_2: the message that carries a listener registration to the API manager.
package com.google.android.gms.common.api.internal;

import api.ApiClient;

public final class g0_2 {
    public final n0_2 a;
    public final ApiClient c;

    public g0_2(n0_2 task, int sequence, ApiClient client) {
        this.a = task;
        this.c = client;
    }
}
