// Stand-in for Play services' required features of a call: only the empty set.
package com.google.android.gms.common.api.internal;

public final class RequiredFeatures {
    public static final RequiredFeatures NONE = new RequiredFeatures();
}
