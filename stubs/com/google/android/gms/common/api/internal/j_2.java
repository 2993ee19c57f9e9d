// Stand-in for Play services' ListenerHolder.ListenerKey (j_2): a listener and its type name, equal by
// listener identity and type, so a key made later finds the registration.
package com.google.android.gms.common.api.internal;

public final class j_2 {
    private final Object listener;
    private final String type;

    public j_2(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && ((j_2) o).listener == listener && ((j_2) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
