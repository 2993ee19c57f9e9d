// Stand-in for Crashlytics' CrashlyticsReportPersistence: its file-name filters for stored events.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    /** Any event file. */
    public static boolean isEventFile(File dir, String name) {
        return name.startsWith("event");
    }

    /** An event file of normal priority (priority ones end in "_"). */
    public static boolean isNormalPriorityEventFile(File dir, String name) {
        return isEventFile(dir, name) && !name.endsWith("_");
    }
}
