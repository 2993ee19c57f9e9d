// Stand-in for Play services' LocationRequest: priority (b), interval (c), minimum update interval (d),
// maximum update delay (f), duration (g), maximum updates (h), minimum distance (i), wait for an
// accurate location (j), maximum age (k), granularity (l), throttle behavior (m), bypass (n),
// work source (o), impersonation (p). Sent as a safe parcel with the fields the app sets.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.location.internal.CallerIdentity;

public final class LocationRequest extends AbstractSafeParcelable {
    public int b;
    public long c;
    public long d;
    public long f;
    public long g;
    public int h;
    public float i;
    public boolean j;
    public long k;
    public int l;
    public int m;
    public boolean n;
    public WorkSource o;
    public CallerIdentity p;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, b);
        SafeParcelWriter.writeLong(parcel, 2, c);
        SafeParcelWriter.writeLong(parcel, 3, d);
        SafeParcelWriter.writeBoolean(parcel, 4, j);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
