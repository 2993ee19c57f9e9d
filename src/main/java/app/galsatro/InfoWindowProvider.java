package app.galsatro;

import android.view.View;

import overlay.ListenerKey;

// A provedora custom de janelas de informação.
public interface InfoWindowProvider {

    View getInfoWindow(ListenerKey marker);

    View getInfoContents(ListenerKey marker);

}
