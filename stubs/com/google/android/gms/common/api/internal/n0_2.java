// Stand-in for Play services' register-listener task (n0_2): runs the register call and keeps the
// registration on the client under the listener's key, for the unregister.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import client.RemoteClient;

public final class n0_2 implements RemoteCall {
    public final h0_2 a;
    public final TaskCompletionSource b;

    public n0_2(h0_2 registration, TaskCompletionSource source) {
        this.a = registration;
        this.b = source;
    }

    @Override
    public final void accept(RemoteClient client, Object source) {
        a.a.e.a.accept(client, source);
        client.registrations.put(a.b.b, a);
    }
}
