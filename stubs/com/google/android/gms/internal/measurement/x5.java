// Stand-in for Play services' measurement helper x5: turns expressions into values and counts executed statements.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import app.maps.tiles.ExecutionScope;

public final class x5 {
    public static n_2 s(g4 e) {
        if (e.c == null) {
            return e.a == null ? new g_2(e.b) : new o_2(e.a);
        }
        List<n_2> args = new ArrayList<>();
        for (g4 arg : e.c) {
            args.add(s(arg));
        }
        return new q_2(e.a, args);
    }

    /** Adds one to "runtime.counter"; past a million statements the script is stopped. */
    public static void F(ExecutionScope scope) {
        double count = ((Number) ((g_2) scope.lookup("runtime.counter")).a).doubleValue() + 1;
        if (count > 1000000) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }
        scope.assign("runtime.counter", new g_2(count));
    }
}
