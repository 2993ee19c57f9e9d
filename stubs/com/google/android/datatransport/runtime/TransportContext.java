// Stand-in for Google's datatransport runtime TransportContext: the context an event is sent in.
package com.google.android.datatransport.runtime;

/** The transport context an event is sent in. */
public abstract class TransportContext {
}
