// Stand-in for Play services' TaskApiCall.Builder: the call to run, its method key and
// feature flag.
package com.google.android.gms.common.api.internal;

public final class TaskApiCallBuilder {
    public boolean autoResolveMissingFeatures;
    public int methodKey;
    public RemoteCall call;

    public final RemoteCall build() {
        return call;
    }
}
