package app.core;

/** Polygon options: the outer ring's points, parcelled for the renderer (the map's code 10) as a polyline's are. */
public final class PolygonOptions extends PolylineOptions {
}
