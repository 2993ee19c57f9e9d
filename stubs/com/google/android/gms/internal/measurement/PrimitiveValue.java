// Stand-in for Play services' measurement value: a number or text value of the measurement script.
package com.google.android.gms.internal.measurement;

public final class PrimitiveValue implements ScriptValue {
    public final Object value;

    public PrimitiveValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
