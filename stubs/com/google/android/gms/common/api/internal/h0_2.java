// Stand-in for Play services' RegistrationMethods (h0_2): the register and unregister methods of one listener.
package com.google.android.gms.common.api.internal;

public final class h0_2 {
    public final j0_2 a;
    public final s_2 b;

    public h0_2(j0_2 register, s_2 unregister, i0_2 features) {
        this.a = register;
        this.b = unregister;
    }
}
