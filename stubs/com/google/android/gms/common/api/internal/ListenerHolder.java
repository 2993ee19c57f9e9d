// Stand-in for Play services' ListenerHolder: keeps a listener, its key and the looper it is called on;
// with its nested ListenerKey and Notifier.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class ListenerHolder {
    private final Handler handler;
    private volatile Object listener;
    public volatile ListenerKey key;

    public ListenerHolder(Looper looper, Object listener, String type) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.key = new ListenerKey(listener, type);
    }

    /** Releases the listener and its key; notifications still queued are dropped. */
    public final void clear() {
        this.listener = null;
        this.key = null;
    }

    /** Hands the listener to the notifier on the holder's looper. */
    public final void notifyListener(Notifier notifier) {
        handler.post(() -> {
            Object current = listener;
            if (current != null) {
                notifier.dispatch(current);
            }
        });
    }

    /**
     * Stand-in for Play services' ListenerHolder.ListenerKey: a listener and its type name, equal by
     * listener identity and type, so a key made later finds the registration.
     */
    public static final class ListenerKey {
        private final Object listener;
        private final String type;

        public ListenerKey(Object listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerKey && ((ListenerKey) o).listener == listener && ((ListenerKey) o).type.equals(type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }

    /** Stand-in for Play services' ListenerHolder.Notifier: what to do with a held listener. */
    public interface Notifier {
        void dispatch(Object listener);
    }
}
