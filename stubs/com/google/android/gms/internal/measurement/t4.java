// Stand-in for Play services' measurement class t4, a holder whose mode picks its role:
// mode 5 holds an empty list in d, mode 15 registers location updates (accept), mode 17 is the measurement script interpreter (evaluate),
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
     * function bound to its name ("return" wraps its value in ReturnValue); other values stand for themselves.
     */
    public final ScriptValue evaluate(ExecutionScope scope, ScriptValue statement) {
        if (statement instanceof VariableReference) {
            return scope.lookup(((VariableReference) statement).name);
        }
        if (!(statement instanceof CallStatement)) {
            return statement;
        }
        CallStatement call = (CallStatement) statement;
        List<ScriptValue> args = new ArrayList<>();
        for (ScriptValue arg : call.arguments) {
            args.add(evaluate(scope, arg));
        }
        if (call.name.equals("return")) {
            return new ReturnValue(args.isEmpty() ? ScriptValue.UNDEFINED : args.get(0));
        }
        ScriptValue function = scope.lookup(call.name);
        if (!(function instanceof RequireFunction)) {
            throw new IllegalArgumentException(call.name + " is not a function");
        }
        return ((RequireFunction) function).call(args);
    }
}
