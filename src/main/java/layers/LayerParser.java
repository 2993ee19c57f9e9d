/*
 * Parses the whole stream in the constructor, start tag by start tag. A Placemark opens a property
 * map, and name fills it. A geometry tag sets the type, and the following coordinates element
 * builds the geometry and stores the Feature in the renderer with no map object yet. addToMap then
 * has the renderer draw every stored feature.
 */
package layers;

import android.content.Context;
import android.util.Xml;

import app.maps.tiles.ExecutionScope;
import app.model.Feature;
import app.model.Geometry;
import app.model.LineString;
import app.model.Point;
import app.model.Polygon;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import markers.MarkerCollection;
import markers.MarkerManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the KML that the track XSLs write: Placemarks with a name and one Point, LineString or
 * Polygon, whose coordinates are "lon,lat[,alt]" tuples. Points become markers of a new collection.
 */
public final class LayerParser {
    public final LayerRenderer renderer;

    public LayerParser(ExecutionScope map, InputStream stream, Context context, MarkerManager markers) throws XmlPullParserException, IOException {
        renderer = new LayerRenderer(map, new MarkerCollection(markers));
        renderer.context = context;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        // Null outside a Placemark, so name and coordinates elements outside one are ignored.
        HashMap properties = null;
        String type = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (tag.equals("Placemark")) {
                properties = new HashMap();
            } else if (tag.equals("name") && properties != null) {
                properties.put("name", parser.nextText());
            } else if (tag.equals("Point") || tag.equals("LineString") || tag.equals("Polygon")) {
                type = tag;
            } else if (tag.equals("coordinates") && properties != null) {
                ArrayList points = new ArrayList();
                // Tuples are separated by whitespace; trim avoids an empty first tuple from
                // leading whitespace.
                for (String tuple : parser.nextText().trim().split("\\s+")) {
                    String[] values = tuple.split(",");
                    // KML puts longitude first, so "12.5,41.9,0" becomes LatLng(41.9, 12.5); any
                    // altitude is dropped.
                    points.add(new LatLng(Double.parseDouble(values[1]), Double.parseDouble(values[0])));
                }
                // type carries over from the last geometry tag seen, and a Point uses only the
                // first tuple.
                Geometry geometry = type.equals("Point") ? new Point((LatLng) points.get(0)) { }
                        : type.equals("LineString") ? new LineString(points) { } : new Polygon(points);
                // The null value is replaced by the drawn object when addLayerToMap runs.
                renderer.featureMap.put(new Feature(geometry, null, properties) { }, null);
                // Closes the placemark, so a second coordinates element in it adds nothing.
                properties = null;
            }
        }
    }

    public void addToMap() {
        renderer.addLayerToMap();
    }
}
