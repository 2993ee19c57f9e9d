package app.build;

import android.os.Build;

/** The device's SDK version, or null when it is not known. */
public final class BuildInfo {
    public static final Integer sdkVersion = Build.VERSION.SDK_INT > 0 ? Build.VERSION.SDK_INT : null;
}
