// Stand-in for Play services' TaskApiCall.Builder (p_2): the call to run (d), its method key (c) and
// feature flag (b).
package com.google.android.gms.common.api.internal;

public final class p_2 {
    public boolean b;
    public int c;
    public RemoteCall d;

    public final RemoteCall a() {
        return d;
    }
}
