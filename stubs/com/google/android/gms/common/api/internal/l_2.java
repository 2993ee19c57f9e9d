// Stand-in for Play services' ListenerHolder (l_2): keeps a listener, its key (c) and the looper it is
// called on.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class l_2 {
    private final Handler handler;
    private volatile Object listener;
    public volatile j_2 c;

    public l_2(Looper looper, Object listener, String type) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.c = new j_2(listener, type);
    }

    /** Releases the listener and its key; notifications still queued are dropped. */
    public final void a() {
        this.listener = null;
        this.c = null;
    }

    /** Hands the listener to the notifier on the holder's looper. */
    public final void b(k_2 notifier) {
        handler.post(() -> {
            Object current = listener;
            if (current != null) {
                notifier.dispatch(current);
            }
        });
    }
}
