/*
 * Opens the Play services package's context with its code, loads the maps creator class through
 * that package's class loader, instantiates it through its no-argument constructor and wraps the
 * resulting binder in a MapsFactoryProxy.
 */
package loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.maps.stub.MapsFactoryProxy;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

/** Loads the maps creator from the Play services package's code, as the maps client does on a device. */
public final class MapsFactoryLoader {

    public static MapsFactoryProxy getMapsFactory(Context context) throws GooglePlayServicesNotAvailableException {
        Context remote;
        try {
            // CONTEXT_INCLUDE_CODE gives the context a class loader for that package's classes.
            remote = context.createPackageContext("com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            // 1 is ConnectionResult.SERVICE_MISSING.
            throw new GooglePlayServicesNotAvailableException(1);
        }
        try {
            // A loaded object that is not an IBinder throws ClassCastException, which the catch
            // below does not handle.
            IBinder creator = (IBinder) remote.getClassLoader()
                    .loadClass("com.google.android.gms.maps.internal.CreatorImpl").getDeclaredConstructor().newInstance();
            return new MapsFactoryProxy(creator, "com.google.android.gms.maps.internal.ICreator", 3);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate the dynamic class com.google.android.gms.maps.internal.CreatorImpl", e);
        }
    }
}
