// Stand-in for Play services' i0_2: the empty set of required features.
package com.google.android.gms.common.api.internal;

public final class i0_2 {
    public static final i0_2 b = new i0_2();
}
