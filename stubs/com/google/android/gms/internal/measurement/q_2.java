// Stand-in for Play services' measurement statement q_2: a call of the function named a with arguments b.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class q_2 implements ScriptValue {
    public final String a;
    public final List<ScriptValue> b;

    public q_2(String a, List<ScriptValue> b) {
        this.a = a;
        this.b = b;
    }
}
