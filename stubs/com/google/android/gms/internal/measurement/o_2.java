// Stand-in for Play services' measurement statement o_2: a reference to a variable by name.
package com.google.android.gms.internal.measurement;

public final class o_2 implements ScriptValue {
    public final String a;

    public o_2(String a) {
        this.a = a;
    }
}
