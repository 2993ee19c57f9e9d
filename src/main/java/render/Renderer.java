/*
 * Turns layer features into map objects and takes them off again. Points become markers added
 * through the layer's marker collection, whose info windows this renderer supplies. Line strings
 * and polygons are parcelled as options and sent to the map proxy, which replies with a delegate
 * binder wrapped in a Polyline or Polygon. removeFeatures undoes both paths and also drops markers
 * from the collection and from the manager's entries.
 */
package render;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.core.PolygonOptions;
import app.core.PolylineOptions;
import app.maps.stub.GoogleMapProxy;
import app.maps.tiles.ExecutionScope;
import app.model.Feature;
import app.model.Geometry;
import app.model.LineString;
import app.model.Point;

import binder.ProxyBase;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.ParcelHelper;
import delegates.PolygonDelegateProxy;
import delegates.PolylineDelegateProxy;

import java.util.Collection;
import java.util.HashMap;

import mapmodel.Polygon;
import mapmodel.Polyline;

import markers.MarkerCollection;

import overlay.Marker;
import overlay.MarkerOptions;

/** Draws features on the map (points as markers of the layer's collection, lines, polygons) and removes them. */
public class Renderer {
    public final ExecutionScope map;
    public final MarkerCollection markers;
    /** Each feature and the map object that draws it (null until drawn). */
    public final HashMap featureMap = new HashMap();
    public final HashMap styleMap = new HashMap();
    public boolean visible;
    /** For inflating info windows. */
    public android.content.Context context;

    public Renderer(ExecutionScope map, MarkerCollection markers) {
        this.map = map;
        this.markers = markers;
        // Replaces any adapter the collection had, so the collection's markers get their info
        // windows from this renderer's callbacks.
        markers.infoWindowAdapter = new app.model.RadarMapCallbacks(this);
    }

    public final Object addFeature(Feature feature) {
        Geometry geometry = feature.geometry;
        // A point needs only its position, with the feature's name property as the title;
        // addMarker also registers the marker with the collection and the manager.
        if (geometry instanceof Point) {
            MarkerOptions options = new MarkerOptions();
            options.position = ((Point) geometry).coordinates;
            options.title = feature.getProperty("name");
            return markers.addMarker(options);
        }
        // Any geometry that is neither a point nor a line string is cast to a polygon, so another
        // geometry kind throws ClassCastException.
        boolean line = geometry instanceof LineString;
        Parcelable options;
        if (line) {
            PolylineOptions polyline = new PolylineOptions();
            polyline.points.addAll(((LineString) geometry).coordinates);
            options = polyline;
        } else {
            PolygonOptions polygon = new PolygonOptions();
            polygon.points.addAll(((app.model.Polygon) geometry).coordinates);
            options = polygon;
        }
        try {
            // The map's code 9 adds a polyline, code 10 a polygon; the reply holds its delegate.
            ProxyBase proxy = (GoogleMapProxy) map.parent;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeParcelable(data, options);
            Parcel reply = proxy.transactWithReply(data, line ? 9 : 10);
            // The reply's binder is the new shape's delegate. It is wrapped with its interface
            // descriptor so that later calls, such as removal, go to that shape.
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            return line ? new Polyline(new PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3))
                    : new Polygon(new PolygonDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 3));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Takes the drawn objects off the map (code 1 of each delegate); null ones were never drawn. */
    public final void removeFeatures(Collection drawn) {
        for (Object object : drawn) {
            // Markers also leave the collection's set and the manager's entries, so later
            // callbacks for them find no collection.
            if (object instanceof Marker) {
                ((Marker) object).remove();
                markers.markers.remove(object);
                markers.manager.entries.remove(object);
            } else if (object != null) {
                // A non-null object that is not a Marker or a Polyline is cast as a Polygon.
                ProxyBase proxy = (ProxyBase) (object instanceof Polyline ? ((Polyline) object).delegate : ((Polygon) object).delegate);
                try {
                    proxy.transactVoid(proxy.obtainData(), 1);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        }
    }
}
