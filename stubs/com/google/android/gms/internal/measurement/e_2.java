// Stand-in for Play services' measurement value e_2: a list of statements or values.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

public final class e_2 implements n_2 {
    public final List<n_2> a;

    public e_2(List<n_2> a) {
        this.a = a;
    }

    /** The indexes of the elements, in order. */
    public final Iterator<Integer> r() {
        return IntStream.range(0, a.size()).iterator();
    }

    public final n_2 k(int index) {
        return index < a.size() && a.get(index) != null ? a.get(index) : Q7;
    }
}
