/*
 * Builds a validated LocationRequest from a caller's request and extra client settings, and wraps
 * it for parceling. The constructor copies each field into a LocationRequestBuilder, checks ranges
 * with Preconditions, may replace the work source from a list of app identities, and then applies
 * the boolean flags and an optional max update age before building. The flags only switch behavior
 * on; a false flag leaves the copied value. Equality, hashing, string form and the parcel depend
 * only on the built request.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;

import creators.ParcelableCreator;
import helpers.SafeParcelHelper;
import identity.AppIdentity;
import locationapi.LocationRequestBuilder;
import objects.ObjectUtils;
import safeparcel.SafeParcelableBase;
import app.common.Preconditions;
import worksource.WorkSourceHelper;

public final class LocationRequestInternal extends SafeParcelableBase {
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new ParcelableCreator(19);
    public final LocationRequest locationRequest;

    public LocationRequestInternal(LocationRequest oldLocationRequest, ArrayList identities, boolean lowPower, boolean isForegroundOnlyClient, boolean fineLocation, boolean waitForAccurateLocation, long maxUpdateAgeMillis) {
        LocationRequestBuilder builder = new LocationRequestBuilder(oldLocationRequest.priority, oldLocationRequest.intervalMillis);
        long minUpdateInterval = oldLocationRequest.minUpdateIntervalMillis;
        // -1 is accepted as the implicit-interval marker; every other value must be non-negative.
        Preconditions.checkArgument(minUpdateInterval == -1L || minUpdateInterval >= 0L, "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL");
        builder.minUpdateIntervalMillis = minUpdateInterval;
        long maxUpdateDelay = oldLocationRequest.maxUpdateDelayMillis;
        Preconditions.checkArgument(maxUpdateDelay >= 0L, "maxUpdateDelayMillis must be greater than or equal to 0");
        builder.maxUpdateDelayMillis = maxUpdateDelay;
        long duration = oldLocationRequest.durationMillis;
        Preconditions.checkArgument(duration > 0L, "durationMillis must be greater than 0");
        builder.durationMillis = duration;
        int maxUpdates = oldLocationRequest.maxUpdates;
        Preconditions.checkArgument(maxUpdates > 0, "maxUpdates must be greater than 0");
        builder.maxUpdates = maxUpdates;
        float minUpdateDistance = oldLocationRequest.minUpdateDistanceMeters;
        Preconditions.checkArgument(minUpdateDistance >= 0.0f, "minUpdateDistanceMeters must be greater than or equal to 0");
        builder.minUpdateDistanceMeters = minUpdateDistance;
        builder.waitForAccurateLocation = oldLocationRequest.waitForAccurateLocation;
        long maxUpdateAge = oldLocationRequest.maxUpdateAgeMillis;
        Preconditions.checkArgument(maxUpdateAge == -1L || maxUpdateAge >= 0L, "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE");
        builder.maxUpdateAgeMillis = maxUpdateAge;
        builder.setGranularity(oldLocationRequest.granularity);
        int throttleBehavior = oldLocationRequest.throttleBehavior;
        // Only throttle values 0, 1 and 2 pass; 3 or -1 would fail the format check below, which
        // reports the value through %d.
        boolean validThrottle = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2;

        Preconditions.checkArgumentFormat(validThrottle, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior);
        builder.throttleBehavior = throttleBehavior;
        builder.bypass = oldLocationRequest.bypass;
        builder.workSource = oldLocationRequest.workSource;
        CallerIdentity impersonation = oldLocationRequest.impersonation;
        // Accepted only when there is no impersonation, or one whose impersonator is null.
        Preconditions.checkArgument(impersonation == null || impersonation.impersonator == null);
        // Null identities keep the request's own work source; an empty list clears it to null; a
        // non-empty list replaces it with a fresh WorkSource.
        if(identities != null) {
            WorkSource source;
            if(identities.isEmpty()) {
                source = null;
            }
            else {
                source = new WorkSource();
                // Each identity is attributed through whichever reflective WorkSource method was
                // found; if neither was found, the identity is skipped without any log.
                for(AppIdentity identity : (ArrayList<AppIdentity>) identities) {
                    int uid = identity.uid;
                    // Prefer attributing uid and package; fall back to the uid alone
                    Method addWithPackage = WorkSourceHelper.addUidAndPackageMethod;
                    if(addWithPackage != null) {
                        String packageName = identity.packageName;
                        if(packageName == null) {
                            // A null package becomes "" so the two-argument call still gets a
                            // String.
                            packageName = "";
                        }
                        try {
                            addWithPackage.invoke(source, uid, packageName);
                        }
                        catch(Exception e) {
                            // A failed invoke is logged and the loop moves on, leaving that uid
                            // unattributed.
                            Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
                        }
                        // Skips the uid-only path even when the invoke above threw.
                        continue;
                    }

                    Method addUid = WorkSourceHelper.addUidMethod;
                    if(addUid != null) {
                        try {
                            addUid.invoke(source, uid);
                        }
                        catch(Exception e) {
                            Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
                        }
                    }
                }
            }
            builder.workSource = source;
        }

        if(lowPower) {
            // Low power forces granularity 1, overriding the value copied from the request.
            builder.setGranularity(1);
        }

        if(isForegroundOnlyClient) {
            // Foreground-only clients get throttle behavior 2 regardless of the request's value.
            builder.throttleBehavior = 2;
        }

        if(fineLocation) {
            // Fine location turns bypass on; a false flag leaves the copied bypass unchanged.
            builder.bypass = true;
        }

        if(waitForAccurateLocation) {
            // Can only set waitForAccurateLocation; a request that asks for it keeps it when the
            // flag is false.
            builder.waitForAccurateLocation = true;
        }

        // Long.MAX_VALUE means no override, so the request's age stays. For example, 5000 replaces
        // it, -1 passes as the implicit marker, and -2 fails the check.
        if(maxUpdateAgeMillis != Long.MAX_VALUE) {
            Preconditions.checkArgument(maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L, "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE");
            builder.maxUpdateAgeMillis = maxUpdateAgeMillis;
        }

        this.locationRequest = builder.build();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the built requests are compared, so two wrappers made from different inputs that
        // yield equal requests are equal.
        return obj instanceof LocationRequestInternal && ObjectUtils.equal(this.locationRequest, ((LocationRequestInternal)obj).locationRequest);
    }

    @Override
    public final int hashCode() {
        return this.locationRequest.hashCode();
    }

    @Override
    public final String toString() {
        return this.locationRequest.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelHelper.beginObjectHeader(parcel, 20293);
        // The built request is the only parcel field, under id 1.
        SafeParcelHelper.writeParcelable(parcel, 1, this.locationRequest, flags);
        SafeParcelHelper.finishObjectHeader(parcel, header);
    }
}
