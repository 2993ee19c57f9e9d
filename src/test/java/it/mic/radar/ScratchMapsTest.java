package it.mic.radar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.maps.stub.GoogleMapProxy;
import com.google.android.gms.maps.internal.CreatorImpl;
import it.mic.radar.ui.mappa.google.MappaGoogleFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchMapsTest {
    @Test
    public void infoWindow() throws Exception {
        StandIns.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        MappaGoogleFragment fragment = (MappaGoogleFragment) host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (int i = 0; i < 200 && !(fragment.layerOneLoaded && fragment.layerTwoLoaded); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
        CreatorImpl.MapImpl map = (CreatorImpl.MapImpl) ((GoogleMapProxy) fragment.googleMap.parent).binder;
        System.out.println("markers " + map.markers.size() + " shapes " + map.shapes.size());
        if (!map.markers.isEmpty()) {
            System.out.println("view " + map.markers.get(0).tap());
            map.markers.get(0).clickInfoWindow();
            System.out.println("started " + shadowOf(activity).getNextStartedActivity());
        }
        fragment.clearOverlays();
    }
}
