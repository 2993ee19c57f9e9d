// Stand-in for Play services' measurement statement: a reference to a variable by name.
package com.google.android.gms.internal.measurement;

public final class VariableReference implements ScriptValue {
    public final String name;

    public VariableReference(String name) {
        this.name = name;
    }
}
