// Stand-in for Play services' UnregisterListenerMethod (s_2): the registration and the key it is kept under.
package com.google.android.gms.common.api.internal;

public final class s_2 {
    public final n_2 a;
    public final ListenerHolder.ListenerKey b;

    public s_2(n_2 registration, ListenerHolder.ListenerKey key) {
        this.a = registration;
        this.b = key;
    }
}
