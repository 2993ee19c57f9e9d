package com.google.firebase.crashlytics.internal.common;

import android.view.Window;

/** Stand-in for the window helper MainActivity.onStart calls before hiding the system bars. */
public final class d_2 {

    private d_2() {
    }

    /** Lays the content out edge to edge, so hidden bars leave no room behind (API 30+). */
    public static void c(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
