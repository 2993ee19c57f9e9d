// Stand-in for Play services' measurement value g_2: a number or text value of the measurement script.
package com.google.android.gms.internal.measurement;

public final class g_2 implements n_2 {
    public final Object a;

    public g_2(Object a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
