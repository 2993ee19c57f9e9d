// Stand-in for Play services' measurement function "require": returns the module registered under the given name.
package com.google.android.gms.internal.measurement;

import java.util.List;

import app.maps.ui.UiSettingsHolder;

public final class RequireFunction implements ScriptValue {
    public final UiSettingsHolder modules;

    public RequireFunction(UiSettingsHolder registry) {
        this.modules = registry;
    }

    public final ScriptValue call(List<ScriptValue> args) {
        String name = String.valueOf(args.isEmpty() ? UNDEFINED : args.get(0));
        ScriptValue module = (ScriptValue) modules.entries.get(name);
        if (module == null) {
            throw new IllegalArgumentException("Cannot find module " + name);
        }
        return module;
    }
}
