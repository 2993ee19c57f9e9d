package app.galsatro;

import android.view.View;

import overlay.Marker;

// A provedora custom de janelas de informação.
public interface InfoWindowProvider {

    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);

}
