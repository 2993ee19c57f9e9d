// Stand-in for Play services' measurement function ma ("require"): returns the module registered under the given name.
package com.google.android.gms.internal.measurement;

import java.util.List;

import app.maps.ui.UiSettingsHolder;

public final class ma implements n_2 {
    public final UiSettingsHolder b;

    public ma(UiSettingsHolder registry) {
        this.b = registry;
    }

    public final n_2 a(List<n_2> args) {
        String name = String.valueOf(args.isEmpty() ? Q7 : args.get(0));
        n_2 module = (n_2) b.entries.get(name);
        if (module == null) {
            throw new IllegalArgumentException("Cannot find module " + name);
        }
        return module;
    }
}
