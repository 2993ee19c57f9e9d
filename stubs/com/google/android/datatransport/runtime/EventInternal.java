// Stand-in for Google's datatransport runtime EventInternal: an event as the transport stores it.
package com.google.android.datatransport.runtime;

/** An event as the transport stores it. */
public abstract class EventInternal {
}
