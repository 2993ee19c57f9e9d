// Stand-in for Play services' measurement flag supplier; its flags are read through app.measurement.Flags.
package com.google.android.gms.internal.measurement;

public final class FlagSupplier {
    /** Loads the flags; the stand-in has nothing to load. */
    public static void load() {
    }
}
