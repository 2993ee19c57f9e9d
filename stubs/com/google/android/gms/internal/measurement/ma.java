// Stand-in for Play services' measurement function ma ("require"): returns the module registered under the given name.
package com.google.android.gms.internal.measurement;

import java.util.List;

import app.maps.ui.UiSettingsHolder;

public final class ma implements ScriptValue {
    public final UiSettingsHolder b;

    public ma(UiSettingsHolder registry) {
        this.b = registry;
    }

    public final ScriptValue a(List<ScriptValue> args) {
        String name = String.valueOf(args.isEmpty() ? UNDEFINED : args.get(0));
        ScriptValue module = (ScriptValue) b.entries.get(name);
        if (module == null) {
            throw new IllegalArgumentException("Cannot find module " + name);
        }
        return module;
    }
}
