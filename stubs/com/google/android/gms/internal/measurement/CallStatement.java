// Stand-in for Play services' measurement call statement: a call of the named function with its arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class CallStatement implements ScriptValue {
    public final String name;
    public final List<ScriptValue> arguments;

    public CallStatement(String name, List<ScriptValue> arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
