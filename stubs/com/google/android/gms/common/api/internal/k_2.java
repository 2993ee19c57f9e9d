// Stand-in for Play services' ListenerHolder.Notifier (k_2): what to do with a held listener.
package com.google.android.gms.common.api.internal;

public interface k_2 {
    void dispatch(Object listener);
}
