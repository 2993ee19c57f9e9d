/*
 * Pairs the IOnCameraIdleListener interface descriptor, handed to the superclass, with the
 * UraganoMarkerClickListener given to the constructor, kept in a final field.
 */
package app.galsatro;

import app.map.UraganoMarkerClickListener;
import app.maps.stub.CameraPositionStub;

public final class CameraIdleStub extends CameraPositionStub {

    public final UraganoMarkerClickListener listener;

    public CameraIdleStub(UraganoMarkerClickListener cameraIdleListener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        this.listener = cameraIdleListener;
    }

}
