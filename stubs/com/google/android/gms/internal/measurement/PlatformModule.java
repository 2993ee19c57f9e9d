// Stand-in for Play services' measurement platform module, registered as "internal.platform".
package com.google.android.gms.internal.measurement;

public final class PlatformModule implements ScriptValue {
}
