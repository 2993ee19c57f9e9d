// Stand-in for Play services' measurement module n1_2, registered as "internal.platform".
package com.google.android.gms.internal.measurement;

public final class n1_2 implements ScriptValue {
}
