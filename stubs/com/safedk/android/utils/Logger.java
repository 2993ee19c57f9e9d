package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's logger: logs the message. */
public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
