/*
 * Robolectric tests of storms read from served NHC, GDACS and NII feeds. setUp copies the sample
 * feeds and writes fresh dates into them, giving NHC's second record a date two days old. It then
 * installs the services and points the feed server at that copy. The tests check the storms map,
 * the markers and shapes drawn, the info windows, the detail screen, and how the storm task parses
 * a feed.
 */
package it.mic.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.storm.FetchStormsTask;
import app.storm.HurricaneData;

import com.google.android.gms.maps.internal.CreatorImpl;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;
import it.mic.radar.uragani.DettaglioUraganoActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Storms (J10), their tracks (J11), info window and detail screen (J12), from the sample feeds with fresh dates. */
@RunWith(RobolectricTestRunner.class)
public class StormsTest {
    /**
     * FRESH is one hour ago and OLD is 48 hours ago. NHC's records take these dates in turn, so
     * the second NHC storm gets OLD.
     */
    private static final Date FRESH = new Date(System.currentTimeMillis() - 3600_000L);
    private static final Date OLD = new Date(System.currentTimeMillis() - 48 * 3600_000L);
    private Path served;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        // Francine's date is two days old.
        served = StandIns.freshFeeds(FRESH, OLD);
        // StandIns.install sets the default feed folder, so the fresh copy is installed after it
        // to take its place.
        StandIns.install();
        feeds.FeedServer.install(served.toFile());
    }

    /** Starts the app and runs the main looper until no AsyncTask runs or waits. */
    private MappaGoogleFragment launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle();
        return StandIns.mapFragment(activity);
    }

    private static String icon(int drawable) {
        // This builds the text expected after a marker's title for a drawable icon, with the
        // resource id in hex.
        return " resource 0x" + Integer.toHexString(drawable);
    }

    @Test
    public void activeStormsGetMarkersAndTracksUntilCleared() {
        MappaGoogleFragment fragment = launch();
        HashMap storms = fragment.hurricanes;
        // FRANCINE is still in the map even though its date is old.
        assertEquals(Set.of("ERNESTO", "FRANCINE", "AMPIL", "SHANSHAN"), storms.keySet());
        HurricaneData ampil = (HurricaneData) storms.get("AMPIL");
        // GDACS's storm, with the pressure that only NII gives.
        assertEquals("gdacs 2 950 hPa", ampil.source + " " + ampil.category + " " + ampil.pressure);
        assertEquals("noaa", ((HurricaneData) storms.get("ERNESTO")).source);
        // FRANCINE's old date leaves it inactive, and no marker below carries its name.
        assertFalse(((HurricaneData) storms.get("FRANCINE")).active);

        CreatorImpl.MapImpl map = StandIns.renderer(fragment);
        // "Ernesto null" is the track layer's point, which has no drawable icon.
        assertEquals(List.of("AMPIL" + icon(R.drawable.hurricane_24px), "ERNESTO" + icon(R.drawable.hurricane_24px),
                        "Ernesto null", "SHANSHAN" + icon(R.drawable.tropical_storm_24px)),
                map.markers.stream().map(marker -> marker.title + " " + marker.icon).sorted().collect(Collectors.toList()));
        // NHC's cone, track line and point; GDACS's area with its "lat,lon" pairs turned round.
        assertEquals(List.of("false lat/lng: (27.3,-65.0)", "false lat/lng: (30.1,140.2)", "true lat/lng: (27.3,-65.0)"),
                map.shapes.stream().map(shape -> shape.line + " " + shape.points.get(0)).sorted().collect(Collectors.toList()));

        // The track's point shows its name through the layer's info-window adapter.
        View window = map.markers.stream().filter(marker -> marker.title.equals("Ernesto")).findFirst().get().showInfoWindow();
        // The track point's window uses the layout of the maps-utils library, so the view id comes
        // from that library's R.
        assertEquals("Ernesto", ((TextView) window.findViewById(com.google.maps.android.R.id.window)).getText().toString());

        // clearOverlays removes every marker and shape from the renderer.
        fragment.clearOverlays();
        assertTrue(map.markers.isEmpty());
        assertTrue(map.shapes.isEmpty());
    }

    @Test
    public void infoWindowShowsTheStormAndItsClickOpensTheDetail() {
        CreatorImpl.MapImpl map = StandIns.renderer(launch());
        CreatorImpl.MarkerImpl ernesto = map.markers.stream().filter(marker -> marker.title.equals("ERNESTO")).findFirst().get();
        View window = ernesto.showInfoWindow();
        // texts joins the five text views with spaces, in the order the ids are listed.
        assertEquals("ERNESTO N at 14 mph 968 mb 85 mph (137 Km/h) " + activity.getString(R.string.risk), texts(window));
        // The speed row is gone for ERNESTO but visible for SHANSHAN, as the next window shows.
        assertEquals(View.GONE, window.findViewById(R.id.tempesta_velocita_linearlayout).getVisibility());
        assertEquals(R.drawable.bandiera_verde, resource(window, R.id.tempesta_bandiera_allarme));
        assertEquals(R.drawable.pericolo, resource(window, R.id.tempesta_rischio));

        window = map.markers.stream().filter(marker -> marker.title.equals("SHANSHAN")).findFirst().get().showInfoWindow();
        assertEquals("81 mph (130 Km/h)", ((TextView) window.findViewById(R.id.tempesta_velocita)).getText().toString());
        assertEquals(View.VISIBLE, window.findViewById(R.id.tempesta_velocita_linearlayout).getVisibility());
        assertNull(((ImageView) window.findViewById(R.id.tempesta_bandiera_allarme)).getDrawable());
        assertEquals(R.drawable.effigie, resource(window, R.id.tempesta_rischio));
        assertEquals(activity.getString(R.string.no_risk), ((TextView) window.findViewById(R.id.tempesta_rischio_descrizione)).getText().toString());

        // Clicking the info window starts the detail activity. That activity shows the name, the
        // source and the storm id on separate lines.
        ernesto.clickInfoWindow();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DettaglioUraganoActivity.class.getName(), intent.getComponent().getClassName());
        DettaglioUraganoActivity detail = Robolectric.buildActivity(DettaglioUraganoActivity.class, intent).setup().get();
        assertEquals("ERNESTO\nnoaa\nAL052024", ((TextView) detail.findViewById(R.id.uragano_dettaglio)).getText().toString());
    }

    private static String texts(View window) {
        return Stream.of(R.id.tempesta_nome, R.id.tempesta_distanza, R.id.tempesta_ore, R.id.tempesta_vento, R.id.tempesta_rischio_descrizione)
                .map(id -> ((TextView) window.findViewById(id)).getText().toString()).collect(Collectors.joining(" "));
    }

    private static int resource(View window, int id) {
        return shadowOf(((ImageView) window.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFeedGivesAtMostTwentyStormsWithTheirCategories() throws IOException {
        MappaGoogleFragment fragment = launch();
        // A wind without digits leaves that storm's wind unset and loses no storm of the later feeds.
        Path nhc = served.resolve("www.nhc.noaa.gov/gis/kml/nhc_active.kml");
        // Replacing "85 mph" with "N/A" leaves ERNESTO's wind without digits. doInBackground runs
        // here on the test thread, so it returns at once.
        Files.writeString(nhc, Files.readString(nhc).replace("85 mph", "N/A"));
        HashMap all = (HashMap) new FetchStormsTask(fragment).doInBackground(new Object[0]);
        assertNull(((HurricaneData) all.get("ERNESTO")).wind);
        assertTrue(all.containsKey("AMPIL"));

        StringBuilder rss = new StringBuilder("<rss xmlns:gdacs=\"http://www.gdacs.org\" xmlns:geo=\"http://www.w3.org/2003/01/geo/wgs84_pos#\"><channel>");
        int[] winds = {100, 130, 170, 200, 240, 260};
        // The 21 items use winds 100, 130, 170, 200 and 240 for S0 to S4, and 260 for S5 and every
        // later storm.
        for (int i = 0; i < 21; i++) {
            rss.append("<item><gdacs:eventtype>TC</gdacs:eventtype><gdacs:iscurrent>true</gdacs:iscurrent><gdacs:eventname>S")
                    .append(i).append("-24</gdacs:eventname><pubDate>x</pubDate><geo:Point><geo:lat>1</geo:lat><geo:long>2</geo:long></geo:Point><gdacs:severity value=\"")
                    .append(winds[Math.min(i, 5)]).append("\"/></item>");
        }
        // Every pubDate is "x" until dateGdacs writes FRESH into it, so all 21 storms count as
        // current.
        Files.writeString(served.resolve("www.gdacs.org/xml/rss_tc_7d.xml"), rss.append("</channel></rss>"));
        StandIns.dateGdacs(served, FRESH);
        HashMap storms = new FetchStormsTask(fragment).parseFeed("https://www.gdacs.org/xml/rss_tc_7d.xml", "uragani_gdacs.xsl");
        // 21 storms are served, but the parse keeps only 20.
        assertEquals(20, storms.size());
        for (int i = 0; i < 6; i++) {
            // Names are stored without their "-24" suffix. Each rising wind gives the next
            // category, so S2 with wind 170 is category 2.
            assertEquals(i, ((HurricaneData) storms.get("S" + i)).category);
        }
    }
}
