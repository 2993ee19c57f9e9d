package it.mic.radar;

/** Registers the stand-ins (stubs/) with Robolectric, as a device would offer them. Used by the launcher and the tests. */
public final class StandIns {

    private StandIns() {
    }

    /** The fused location service stand-in of the current run: give it locations, turn location on or off. */
    public static com.google.android.gms.location.internal.GoogleLocationManagerService location;

    public static void install() {
        location = org.robolectric.Robolectric.setupService(com.google.android.gms.location.internal.GoogleLocationManagerService.class);
        android.content.Intent bind = new android.content.Intent(location.ACTION).setPackage("com.google.android.gms");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new android.content.ComponentName("com.google.android.gms", location.getClass().getName()), location.onBind(bind));
        // The launcher may name another feed folder with -Dradar.feeds=<folder>.
        feeds.FeedServer.install(new java.io.File(System.getProperty("radar.feeds", "stubs/feeds/served")));
        installPlayServices();
    }

    /** The com.google.android.gms package: its code holds the maps renderer, which the app loads by class name. */
    public static void installPlayServices() {
        android.content.pm.PackageInfo gms = new android.content.pm.PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new android.content.pm.ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }
}
