package dynamic;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.StubBase;

/** Wraps an object for the other side of a binder, which reads it back from the single private field. */
public final class ObjectWrapper extends StubBase implements IObjectWrapper {
    private final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 3);
        this.wrapped = wrapped;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    public static IObjectWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof IObjectWrapper ? (IObjectWrapper) local : () -> binder;
    }
}
