// Stand-in for Play services' measurement expression g4: a value (b), a variable (a), or a call of a with arguments c.
package com.google.android.gms.internal.measurement;

public final class g4 {
    public String a;
    public Object b;
    public g4[] c;
}
