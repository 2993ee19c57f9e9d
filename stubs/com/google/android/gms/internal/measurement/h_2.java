// Stand-in for Play services' measurement value h_2: a returned value, which ends a block.
package com.google.android.gms.internal.measurement;

public final class h_2 implements n_2 {
    public final n_2 a;

    public h_2(n_2 a) {
        this.a = a;
    }
}
