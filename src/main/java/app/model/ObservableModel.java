/*
 * Abstract Observable base that holds three public, mutable references to marker, polyline and
 * polygon options and adds no logic of its own.
 */
package app.model;

import java.util.Observable;

import app.core.PolygonOptions;
import overlay.MarkerOptions;
import app.core.PolylineOptions;

public abstract class ObservableModel extends Observable {

    public MarkerOptions primaryRef;

    public PolylineOptions secondaryRef;

    public PolygonOptions listenerRef;
}
