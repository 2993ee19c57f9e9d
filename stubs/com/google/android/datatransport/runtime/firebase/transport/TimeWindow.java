// Stand-in for Google's datatransport TimeWindow: a time window from a start to an end, in milliseconds.
package com.google.android.datatransport.runtime.firebase.transport;

/** A time window from startMs to endMs, in milliseconds. */
public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
