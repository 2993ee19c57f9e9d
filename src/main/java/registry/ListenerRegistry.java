package registry;

import android.os.Looper;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.api.internal.l_2;

/** Makes listener holders and the keys they are registered under. */
public final class ListenerRegistry {
    public static l_2 createListenerHolder(Looper looper, Object listener, String type) {
        return new l_2(looper, listener, type);
    }

    public static j_2 createListenerKey(Object listener, String type) {
        return new j_2(listener, type);
    }
}
