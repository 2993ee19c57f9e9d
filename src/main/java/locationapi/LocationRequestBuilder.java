/*
 * Fixes priority and interval in the constructor; the other public fields may be set before build,
 * which copies each of them into a new LocationRequest.
 */
package locationapi;

import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

/** Builds a LocationRequest from a priority and an interval; the other fields start at Play services' defaults. */
public final class LocationRequestBuilder {
    public final int priority;
    public final long intervalMillis;
    public long minUpdateIntervalMillis = -1L;
    public long maxUpdateDelayMillis;
    /**
     * Long.MAX_VALUE for the duration and Integer.MAX_VALUE for maxUpdates leave the request
     * effectively unbounded.
     */
    public long durationMillis = Long.MAX_VALUE;
    public int maxUpdates = Integer.MAX_VALUE;
    public float minUpdateDistanceMeters;
    public boolean waitForAccurateLocation = true;
    public long maxUpdateAgeMillis = -1L;
    public int granularity;
    public int throttleBehavior;
    public boolean bypass;
    public WorkSource workSource;

    public LocationRequestBuilder(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    /**
     * The only setter; the other mutable fields are assigned directly.
     */
    public final void setGranularity(int granularity) {
        this.granularity = granularity;
    }

    /**
     * Each call returns a fresh request, so changing the builder afterwards does not affect
     * requests already built.
     */
    public final LocationRequest build() {
        LocationRequest request = new LocationRequest();
        request.priority = priority;
        request.intervalMillis = intervalMillis;
        request.minUpdateIntervalMillis = minUpdateIntervalMillis;
        request.maxUpdateDelayMillis = maxUpdateDelayMillis;
        request.durationMillis = durationMillis;
        request.maxUpdates = maxUpdates;
        request.minUpdateDistanceMeters = minUpdateDistanceMeters;
        request.waitForAccurateLocation = waitForAccurateLocation;
        request.maxUpdateAgeMillis = maxUpdateAgeMillis;
        request.granularity = granularity;
        request.throttleBehavior = throttleBehavior;
        request.bypass = bypass;
        request.workSource = workSource;
        return request;
    }
}
