// Stand-in for the Maps SDK's RuntimeRemoteException (not served on Maven Central): a RemoteException made unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
