/*
 * Runs calls against a Play services service reached by intent action, binding to the service only
 * when no binding exists yet. Until onServiceConnected turns the binder into a service object
 * through the subclass's createService, each call is parked in waiting together with its task
 * source. The connection callback then replays them through run, in the order they came.
 * Exceptions thrown by a call fail that call's task instead of reaching the caller, and a
 * disconnect clears the service so that the next call queues and binds again.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Connection to a Play services service: bound on the first call; calls made before it connects
 * wait and run in order once it does. Also keeps the listener registrations by key.
 */
public abstract class RemoteClient implements ServiceConnection {
    public final HashMap<Object, Object> registrations = new HashMap<>();
    /**
     * Each entry is a pair {call, source} kept until the service connects.
     */
    private final ArrayList<Object[]> waiting = new ArrayList<>();
    private final Context context;
    private final Intent intent;
    private Object service;

    protected RemoteClient(Context context, String action) {
        this.context = context;
        this.intent = new Intent(action).setPackage("com.google.android.gms");
    }

    protected abstract Object createService(IBinder binder);

    public final Object getService() {
        return service;
    }

    public final void run(RemoteCall call, TaskCompletionSource source) {
        if (service == null) {
            waiting.add(new Object[]{call, source});
            // 1 is SERVICE_MISSING: without Play services the call, the only one waiting, fails.
            if (waiting.size() == 1 && !context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                waiting.clear();
                source.trySetException(new ApiException(new Status(1)));
            }
            return;
        }
        try {
            call.accept(this, source);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = createService(binder);
        // The list is copied and emptied first: a call that queues again while being replayed
        // would otherwise add to the list being iterated.
        ArrayList<Object[]> calls = new ArrayList<>(waiting);
        waiting.clear();
        for (Object[] call : calls) {
            run((RemoteCall) call[0], (TaskCompletionSource) call[1]);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // waiting is empty at this point, so the next run counts as the first call and binds
        // again.
        service = null;
    }
}
