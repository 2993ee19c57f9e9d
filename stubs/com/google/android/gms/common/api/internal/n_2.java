// Stand-in for Play services' RegistrationMethods.Builder (n_2): register call (a), unregister call (b),
// listener holder (c), method key (d).
package com.google.android.gms.common.api.internal;

public final class n_2 {
    public RemoteCall a;
    public RemoteCall b;
    public ListenerHolder c;
    public int d;
}
