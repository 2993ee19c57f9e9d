// Stand-in for Play services' RegistrationMethods.Builder (n_2): register call (a), unregister call (b),
// listener holder (c), method key (d).
package com.google.android.gms.common.api.internal;

public final class n_2 {
    public o_2 a;
    public o_2 b;
    public l_2 c;
    public int d;
}
