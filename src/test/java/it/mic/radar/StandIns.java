package it.mic.radar;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import binder.ProxyBase;

import com.google.android.gms.maps.internal.CreatorImpl;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.robolectric.shadows.ShadowLooper;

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

    /** A copy of the sample feeds with the storms' dates set: NHC's records take the dates in turn, the others the first. */
    public static Path freshFeeds(Date... dates) throws IOException {
        Path samples = Paths.get("stubs/feeds/served");
        Path served = Files.createTempDirectory("feeds");
        try (Stream<Path> files = Files.walk(samples)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = served.resolve(samples.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        date(served, "www.nhc.noaa.gov/gis/kml/nhc_active.kml", "(<nhc:dateTime>)[^<]*", "h:mm a z EEE MMM d", dates);
        dateGdacs(served, dates[0]);
        date(served, "agora.ex.nii.ac.jp/digital-typhoon/kml/typhoon/latest.en.kml", "(\"time\"><value>)[^<]*", "yyyy-MM-dd'T'HH:mm:ss'Z'", dates[0]);
        return served;
    }

    /** Sets the date of every storm in the served GDACS feed. */
    static void dateGdacs(Path served, Date date) throws IOException {
        date(served, "www.gdacs.org/xml/rss_tc_7d.xml", "(<pubDate>)[^<]*", "EEE, dd MMM yyyy HH:mm:ss z", date);
    }

    static void date(Path served, String file, String regex, String pattern, Date... dates) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Path path = served.resolve(file);
        Matcher matcher = Pattern.compile(regex).matcher(Files.readString(path));
        StringBuffer text = new StringBuffer();
        for (int i = 0; matcher.find(); i++) {
            matcher.appendReplacement(text, "$1" + format.format(dates[Math.min(i, dates.length - 1)]));
        }
        Files.writeString(path, matcher.appendTail(text));
    }

    /** The loads are AsyncTasks: runs the main looper until no task runs or waits, three checks in a row. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 3 && i < 600; i++) {
            main.idleFor(Duration.ofMillis(100));
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && main.isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The main screen's map fragment. */
    public static MappaGoogleFragment mapFragment(MainActivity activity) {
        return (MappaGoogleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The renderer stand-in behind the fragment's map. */
    public static CreatorImpl.MapImpl renderer(MappaGoogleFragment fragment) {
        return (CreatorImpl.MapImpl) ((ProxyBase) fragment.googleMap.parent).binder;
    }
}
