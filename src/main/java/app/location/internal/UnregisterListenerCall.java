/*
 * In the listener role, loaded means the registration is still active: the constructor sets it,
 * unregister clears it, and accept passes it to removeListener. The holder is read and cleared
 * under this object's lock, so accept and setRequestListener see a consistent value.
 */
package app.location.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import client.RemoteClient;
import app.common.Preconditions;
import policy.DefaultListenerPolicy;
import prefs.PreferenceStore;

/**
 * The unregister call of a location listener, also the LocationHolder its register call uses: holds
 * the listener's ListenerHolder (client owner, policy key, ListenerHolder value). A second role, a
 * cached preference string (store owner, string key), has no caller.
 */
public final class UnregisterListenerCall implements RemoteCall, LocationHolder {

    /**
     * DefaultListenerPolicy in the listener role, or the preference key in the stored-string role.
     */
    public final Object key;
    public final Object owner;
    /**
     * In the listener role, the active flag; in the stored-string role, whether value already
     * holds the preference that was read.
     */
    public boolean loaded;
    public Object value;

    public UnregisterListenerCall(LocationServicesClient client, ListenerHolder holder) {
        DefaultListenerPolicy policy = DefaultListenerPolicy.INSTANCE;
        this.owner = client;
        this.loaded = true;
        this.value = holder;
        this.key = policy;
    }

    /**
     * Calls clear() on the old holder before replacing it; passing the current holder does nothing.
     */
    @Override
    public final synchronized void setRequestListener(ListenerHolder holder) {
        ListenerHolder currentHolder = (ListenerHolder) this.value;
        if (currentHolder != holder) {
            currentHolder.clear();
            this.value = holder;
        }
    }

    /**
     * Reads the preference once and caches it, including a null result for a missing key; later
     * calls return the cached value without reading preferences again.
     */
    public final String getStoredString() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = ((PreferenceStore) this.owner).getPreferences().getString((String) this.key, null);
        }
        return (String) this.value;
    }

    /**
     * Saves through apply, which writes in the background, and updates the cache so that
     * getStoredString sees the new value at once.
     */
    public final void putStoredString(String value) {
        SharedPreferences.Editor edit = ((PreferenceStore) this.owner).getPreferences().edit();
        edit.putString((String) this.key, value);
        edit.apply();
        this.value = value;
    }

    @Override
    public final void accept(RemoteClient session, Object obj) {
        LocationClientImpl locationClient = (LocationClientImpl) session;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        ListenerHolder.ListenerKey listenerKey;
        boolean active;
        synchronized (this) {
            // Takes the key and the active flag and clears the holder in one locked step, so a
            // concurrent setRequestListener cannot swap the holder in between.
            listenerKey = ((ListenerHolder) this.value).key;
            active = this.loaded;
            ((ListenerHolder) this.value).clear();
        }
        // A holder with no key means nothing is registered, so the task finishes with false and
        // the service is not contacted.
        if (listenerKey == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
            return;
        }
        ((DefaultListenerPolicy) this.key).getClass();
        locationClient.removeListener(listenerKey, active, taskCompletionSource);
    }

    @Override
    public final synchronized ListenerHolder getRequestListener() {
        return (ListenerHolder) this.value;
    }

    @Override
    public final void unregister() {
        ListenerHolder.ListenerKey listenerKey;
        synchronized (this) {
            // Because the registration is marked inactive first, a later accept passes active
            // false to removeListener.
            this.loaded = false;
            listenerKey = ((ListenerHolder) this.value).key;
        }
        if (listenerKey != null) {
            ((LocationServicesClient) this.owner).unregisterListener(listenerKey, 2441);
        }
    }

    public UnregisterListenerCall(PreferenceStore o, String key) {
        this.owner = o;
        // Rejects an empty key; loaded stays false, so the first getStoredString reads from
        // preferences.
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }
}
