// Stand-in for Play services' measurement helper x5: turns expressions into values and counts executed statements.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import app.maps.tiles.ExecutionScope;

public final class x5 {
    public static ScriptValue s(g4 e) {
        if (e.c == null) {
            return e.a == null ? new PrimitiveValue(e.b) : new o_2(e.a);
        }
        List<ScriptValue> args = new ArrayList<>();
        for (g4 arg : e.c) {
            args.add(s(arg));
        }
        return new q_2(e.a, args);
    }

    /** Adds one to "runtime.counter"; past a million statements the script is stopped. */
    public static void F(ExecutionScope scope) {
        double count = ((Number) ((PrimitiveValue) scope.lookup("runtime.counter")).value).doubleValue() + 1;
        if (count > 1000000) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }
        scope.assign("runtime.counter", new PrimitiveValue(count));
    }
}
