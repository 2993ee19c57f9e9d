package mapstub;

import android.os.Parcel;

import binder.StubBase;

import delegates.ParcelHelper;

public abstract class GroundOverlayDelegateStub extends StubBase {

    public GroundOverlayDelegateStub(String descriptor, int code) {
        super(descriptor, code);
    }

    /** Code 1 takes the clicked ground overlay's binder and replies with the no-exception header. */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        data.readStrongBinder();
        ParcelHelper.enforceNoDataAvail(data);
        reply.writeNoException();
        return true;
    }
}
