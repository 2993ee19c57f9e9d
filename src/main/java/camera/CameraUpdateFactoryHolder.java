package camera;

import binder.ProxyBase;

// The camera-update factory of the maps renderer, set by MapsSetup.
public final class CameraUpdateFactoryHolder {
    public static ProxyBase delegate;
}
