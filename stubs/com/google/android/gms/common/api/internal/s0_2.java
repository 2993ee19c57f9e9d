// Stand-in for Play services' com.google.android.gms.common.api.internal.s0_2: per-thread storage;
// mode 2 gives each thread its own Random.
package com.google.android.gms.common.api.internal;

import java.util.Random;

public final class s0_2 extends ThreadLocal<Object> {
    public final int a;

    public s0_2(int mode) {
        this.a = mode;
    }

    @Override
    protected Object initialValue() {
        return a == 2 ? new Random() : null;
    }
}
