// Stand-in for Play services' measurement class t4, a holder whose mode picks its role:
// mode 5 holds an empty list in d, mode 15 registers location updates (g), mode 17 is the measurement script interpreter (j),
// mode 25 is the store's review service for a context (c), holding the review data it handed out (d).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import app.maps.tiles.ExecutionScope;

public final class t4 implements com.google.android.gms.common.api.internal.RemoteCall {
    public Object c;
    public Object d;

    public t4(int mode) {
        if (mode == 5) {
            this.d = new ArrayList();
        }
    }

    /** Mode 15: the remote call that registers the location holder c for the updates of request d. */
    public t4(int mode, Object holder, Object request) {
        this.c = holder;
        this.d = request;
    }

    @Override
    public final void accept(client.RemoteClient client, Object source) {
        ((app.location.internal.LocationClientImpl) client).requestUpdates((app.location.internal.LocationHolder) c,
                (com.google.android.gms.location.LocationRequest) d, (com.google.android.gms.tasks.TaskCompletionSource) source);
    }

    public t4(android.content.Context context, int mode) {
        this.c = context;
    }

    /**
     * Interpreter: a variable reads its binding, a call evaluates its arguments and applies the
     * function bound to its name ("return" wraps its value in h_2); other values stand for themselves.
     */
    public final n_2 j(ExecutionScope scope, n_2 statement) {
        if (statement instanceof o_2) {
            return scope.lookup(((o_2) statement).a);
        }
        if (!(statement instanceof q_2)) {
            return statement;
        }
        q_2 call = (q_2) statement;
        List<n_2> args = new ArrayList<>();
        for (n_2 arg : call.b) {
            args.add(j(scope, arg));
        }
        if (call.a.equals("return")) {
            return new h_2(args.isEmpty() ? n_2.Q7 : args.get(0));
        }
        n_2 function = scope.lookup(call.a);
        if (!(function instanceof ma)) {
            throw new IllegalArgumentException(call.a + " is not a function");
        }
        return ((ma) function).a(args);
    }
}
