// Stand-in for Play services' RemoteCall (o_2): one call run on the connected client, completing a task.
package com.google.android.gms.common.api.internal;

import client.RemoteClient;

public interface o_2 {
    void g(RemoteClient client, Object taskCompletionSource);
}
