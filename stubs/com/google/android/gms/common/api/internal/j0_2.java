// Stand-in for Play services' RegisterListenerMethod (j0_2): method key (a), auto-resolve flag (b),
// holder (c), features (d), registration (e).
package com.google.android.gms.common.api.internal;

public final class j0_2 {
    public int a;
    public boolean b;
    public ListenerHolder c;
    public Object d;
    public n_2 e;
}
