package filters;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class FilenameFilterAdapter implements FilenameFilter {
    // Selects which of the two persistence filters is applied
    public final int type;

    public FilenameFilterAdapter(final int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Only type 0 selects every event file; every other value, including negatives and
        // unexpected codes, falls through to the normal-priority ones.
        switch (this.type) {
            default:
                return CrashlyticsReportPersistence.isNormalPriorityEventFile(dir, name);
            case 0:
                return CrashlyticsReportPersistence.isEventFile(dir, name);
        }
    }
}
