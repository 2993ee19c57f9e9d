package locationapi;

import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

/** Builds a LocationRequest from a priority and an interval; the other fields start at Play services' defaults. */
public final class LocationRequestBuilder {
    public final int priority;
    public final long intervalMillis;
    public long minUpdateIntervalMillis = -1L;
    public long maxUpdateDelayMillis;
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

    public final void setGranularity(int granularity) {
        this.granularity = granularity;
    }

    public final LocationRequest build() {
        LocationRequest request = new LocationRequest();
        request.b = priority;
        request.c = intervalMillis;
        request.d = minUpdateIntervalMillis;
        request.f = maxUpdateDelayMillis;
        request.g = durationMillis;
        request.h = maxUpdates;
        request.i = minUpdateDistanceMeters;
        request.j = waitForAccurateLocation;
        request.k = maxUpdateAgeMillis;
        request.l = granularity;
        request.m = throttleBehavior;
        request.n = bypass;
        request.o = workSource;
        return request;
    }
}
