// Stand-in for Play services' measurement return value: a returned value, which ends a block.
package com.google.android.gms.internal.measurement;

public final class ReturnValue implements ScriptValue {
    public final ScriptValue value;

    public ReturnValue(ScriptValue value) {
        this.value = value;
    }
}
