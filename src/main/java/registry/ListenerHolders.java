package registry;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;

/** Makes listener holders and the keys they are registered under. */
public final class ListenerHolders {
    public static ListenerHolder createListenerHolder(Looper looper, Object listener, String type) {
        return new ListenerHolder(looper, listener, type);
    }

    public static ListenerHolder.ListenerKey createListenerKey(Object listener, String type) {
        return new ListenerHolder.ListenerKey(listener, type);
    }
}
