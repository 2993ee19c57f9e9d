// Stand-in for Google's datatransport Clock: reads the current time.
package com.google.android.datatransport.runtime.time;

/** A clock: getTime() reads the current time in milliseconds. */
public interface Clock {
    long getTime();
}
