// Stand-in for Play services' LocationRequest: priority, intervals, limits, granularity, throttle behavior,
// bypass, work source and impersonation. Sent as a safe parcel with the fields the app sets.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.location.internal.CallerIdentity;

/**
 * Holds a location request's settings in public fields; this stub parcels only priority, both
 * intervals and waitForAccurateLocation, unlike Play services, which writes every field.
 */
public final class LocationRequest extends AbstractSafeParcelable {
    public int priority;
    public long intervalMillis;
    public long minUpdateIntervalMillis;
    public long maxUpdateDelayMillis;
    public long durationMillis;
    public int maxUpdates;
    public float minUpdateDistanceMeters;
    public boolean waitForAccurateLocation;
    public long maxUpdateAgeMillis;
    public int granularity;
    public int throttleBehavior;
    public boolean bypass;
    public WorkSource workSource;
    public CallerIdentity impersonation;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, priority);
        SafeParcelWriter.writeLong(parcel, 2, intervalMillis);
        SafeParcelWriter.writeLong(parcel, 3, minUpdateIntervalMillis);
        SafeParcelWriter.writeBoolean(parcel, 4, waitForAccurateLocation);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
