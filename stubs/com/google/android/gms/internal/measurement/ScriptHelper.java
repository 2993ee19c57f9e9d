// Stand-in for Play services' measurement helper: turns expressions into values and counts executed statements.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import app.maps.tiles.ExecutionScope;

public final class ScriptHelper {
    public static ScriptValue toValue(Expression e) {
        if (e.arguments == null) {
            return e.name == null ? new PrimitiveValue(e.value) : new VariableReference(e.name);
        }
        List<ScriptValue> args = new ArrayList<>();
        for (Expression arg : e.arguments) {
            args.add(toValue(arg));
        }
        return new CallStatement(e.name, args);
    }

    /** Adds one to "runtime.counter"; past a million statements the script is stopped. */
    public static void countStatement(ExecutionScope scope) {
        double count = ((Number) ((PrimitiveValue) scope.lookup("runtime.counter")).value).doubleValue() + 1;
        if (count > 1000000) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }
        scope.assign("runtime.counter", new PrimitiveValue(count));
    }
}
