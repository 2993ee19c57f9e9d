package app.location.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import client.RemoteClient;
import app.common.Preconditions;
import policy.DefaultListenerPolicy;
import prefs.PreferenceStore;

/**
 * Two roles: a cached preference string (store owner, string key) or a listener holder (client
 * owner, policy key, l_2 value).
 */
public final class PreferenceStringHolder implements RemoteCall, LocationHolder {

    public final Object key;
    public final Object owner;
    public boolean loaded;
    public Object value;

    /**
     * Listener role: loaded starts true and is passed on when the listener is removed.
     */
    public PreferenceStringHolder(LocationServicesClient LocationServicesClient, l_2 holder) {
        DefaultListenerPolicy policy = DefaultListenerPolicy.INSTANCE;
        this.owner = LocationServicesClient;
        this.loaded = true;
        this.value = holder;
        this.key = policy;
    }

    /**
     * Calls a() on the old holder before replacing it; passing the current holder does nothing.
     */
    @Override
    public final synchronized void setRequestListener(l_2 holder) {
        l_2 currentHolder = (l_2) this.value;
        if (currentHolder != holder) {
            currentHolder.a();
            this.value = holder;
        }
    }

    /**
     * Reads the preference once; a stored null is cached too, and the flag stops further reads.
     */
    public final String getStoredString() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = ((PreferenceStore) this.owner).getPreferences().getString((String) this.key, null);
        }
        return (String) this.value;
    }

    /**
     * apply() writes in the background, so the cache is updated here to make the new value visible
     * at once.
     */
    public final void putStoredString(String value) {
        SharedPreferences.Editor edit = ((PreferenceStore) this.owner).getPreferences().edit();
        edit.putString((String) this.key, value);
        edit.apply();
        this.value = value;
    }

    /**
     * Takes the key and flag under the lock and calls the remote method outside it; with no key,
     * the task completes with FALSE.
     */
    @Override
    public final void accept(RemoteClient session, Object obj) {
        LocationClientImpl locationClient = (LocationClientImpl) session;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        j_2 listenerKey;
        boolean z;
        synchronized (this) {
            listenerKey = ((l_2) this.value).c;
            z = this.loaded;
            ((l_2) this.value).a();
        }
        if (listenerKey == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
            return;
        }
        ((DefaultListenerPolicy) this.key).getClass();
        locationClient.removeListener(listenerKey, z, taskCompletionSource);
    }

    @Override
    public final synchronized l_2 getRequestListener() {
        return (l_2) this.value;
    }

    /**
     * Clears the flag under the lock, then unregisters outside it when a key exists.
     */
    @Override
    public final void zzc() {
        j_2 listenerKey;
        synchronized (this) {
            this.loaded = false;
            listenerKey = ((l_2) this.value).c;
        }
        if (listenerKey != null) {
            ((LocationServicesClient) this.owner).unregisterListener(listenerKey, 2441);
        }
    }

    /**
     * Preference role: key must be non-empty; loaded starts false so the first read goes to the
     * store.
     */
    public PreferenceStringHolder(PreferenceStore o, String key) {
        this.owner = o;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }
}
