/*
 * Loads the maps factory for the context and copies its camera-update and bitmap-descriptor
 * delegates into two static holder fields. Either step can throw when Play services is missing or
 * a remote call fails.
 */
package app.galsatro;

import android.content.Context;
import android.os.RemoteException;

import app.maps.stub.MapsFactoryProxy;

import camera.CameraUpdateFactoryHolder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import delegates.BitmapDescriptorFactoryHelper;

import loader.MapsFactoryLoader;

// Fills the camera-update and bitmap-descriptor factory holders from the maps creator.
public final class MapsSetup {

    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException, RemoteException {
        MapsFactoryProxy factory = MapsFactoryLoader.getMapsFactory(context);
        CameraUpdateFactoryHolder.delegate = factory.getCameraUpdateFactoryDelegate();
        // If this call throws, the camera delegate set on the line above stays assigned.
        BitmapDescriptorFactoryHelper.delegate = factory.getBitmapDescriptorFactoryDelegate();
    }
}
