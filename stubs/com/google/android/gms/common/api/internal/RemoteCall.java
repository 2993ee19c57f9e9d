// Stand-in for Play services' RemoteCall: one call run on the connected client, completing a task.
package com.google.android.gms.common.api.internal;

import client.RemoteClient;

public interface RemoteCall {
    void accept(RemoteClient client, Object taskCompletionSource);
}
