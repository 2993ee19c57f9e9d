// Stand-in in AppLovin's com.applovin.impl package: a count of dropped log events with their source and reason.
package com.applovin.impl;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class DroppedLogEvents {
    public final int count;
    public final String logSource;
    public final LogEventDropped.Reason reason;

    public DroppedLogEvents(int count, String logSource, LogEventDropped.Reason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }
}
