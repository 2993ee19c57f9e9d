package api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import apidef.ApiDefinition;
import client.RemoteClient;

/**
 * Client of one Play services API: each call runs on the service connection, which is bound on the
 * first call.
 */
public class ApiClient {
    public final GoogleApiManager apiManager = new GoogleApiManager();
    public final RemoteClient client;

    public ApiClient(Context context, Activity activity, ApiDefinition api, ApiOptions options, ApiSettings settings) {
        this.client = api.builder.build(context.getApplicationContext());
    }

    /** Runs the call once connected; its task completes with the service's answer. */
    public final Task execute(int mode, RemoteCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        client.run(call, source);
        return source.getTask();
    }

    /**
     * Runs the unregister call of the listener registered under the key; the task gives false when
     * nothing is registered under it.
     */
    public final Task unregisterListener(ListenerHolder.ListenerKey key, int methodKey) {
        TaskCompletionSource source = new TaskCompletionSource();
        client.run((connected, task) -> {
            RegistrationMethods registration = (RegistrationMethods) connected.registrations.remove(key);
            if (registration == null) {
                source.setResult(Boolean.FALSE);
            } else {
                registration.unregister.registration.unregisterCall.accept(connected, task);
            }
        }, source);
        return source.getTask();
    }

    public void release() {
    }
}
