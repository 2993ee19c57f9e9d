// Stand-in for Play services' maps renderer: the com.google.android.gms side of the maps binders (creator,
// map fragment, map, camera-update and bitmap-descriptor factories, UI settings, markers, tile overlays).
// It answers the transaction codes the app's proxies send, keeps what it is given, calls back the app's
// stubs and prints one line for each thing it draws or removes. The app loads it by name from the
// Play services package's class loader; nothing in the app refers to it.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** ICreator: makes the map fragment delegate (2) and the camera-update (4) and bitmap-descriptor (5) factories. */
public final class CreatorImpl extends Delegate {

    public CreatorImpl() {
        super("internal.ICreator");
    }

    @Override
    boolean call(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2: reply.writeStrongBinder(new MapFragmentImpl()); return true;
            case 4: reply.writeStrongBinder(new CameraUpdateFactoryImpl()); return true;
            case 5: reply.writeStrongBinder(new BitmapDescriptorFactoryImpl()); return true;
            default: return false;
        }
    }

    /**
     * Only prints a line for each change, where the SDK's renderer draws it on the map.
     */
    static void print(String line) {
        System.out.println("renderer: " + line);
    }

    static Object unwrap(IBinder binder) {
        return binder == null ? null : ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
    }

    static IBinder wrap(Object value) {
        return ObjectWrapper.wrap(value).asBinder();
    }

    static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Calls an app-side listener; the reply is checked for an exception and returned for reading. */
    static Parcel callBack(IBinder listener, int code, IBinder argument) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(listener.getInterfaceDescriptor());
            if (argument != null) {
                data.writeStrongBinder(argument);
            }
            listener.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** IMapFragmentDelegate: onCreate (3); getMapAsync (12) calls the callback back with the fragment's map. */
    public static final class MapFragmentImpl extends Delegate {
        public MapImpl map;

        MapFragmentImpl() {
            super("internal.IMapFragmentDelegate");
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 3: return true;
                case 12:
                    IBinder callback = data.readStrongBinder();
                    if (map == null) {
                        map = new MapImpl();
                        print("draws the map at " + map.camera.target + " zoom " + map.camera.zoom);
                    }
                    callBack(callback, 1, map).recycle();
                    return true;
                default: return false;
            }
        }
    }

    /** ICameraUpdateFactoryDelegate: newLatLng (8) and newLatLngZoom (9); a NaN zoom keeps the map's zoom. */
    static final class CameraUpdateFactoryImpl extends Delegate {
        CameraUpdateFactoryImpl() {
            super("internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            if (code != 8 && code != 9) {
                return false;
            }
            LatLng target = read(data, LatLng.CREATOR);
            reply.writeStrongBinder(wrap(new CameraPosition(target, code == 9 ? data.readFloat() : Float.NaN)));
            return true;
        }
    }

    /** IBitmapDescriptorFactoryDelegate: fromResource (1). */
    static final class BitmapDescriptorFactoryImpl extends Delegate {
        BitmapDescriptorFactoryImpl() {
            super("model.internal.IBitmapDescriptorFactoryDelegate");
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            if (code != 1) {
                return false;
            }
            reply.writeStrongBinder(wrap("resource 0x" + Integer.toHexString(data.readInt())));
            return true;
        }
    }

    /** IGoogleMapDelegate: the map's camera, type, layers, listeners, markers, shapes and tile overlays. */
    public static final class MapImpl extends Delegate {
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
        public int mapType = 1;
        public boolean myLocationEnabled;
        /**
         * Starts fixed at 21, where the SDK's maximum zoom varies with the location and the map
         * type.
         */
        public float maxZoom = 21f;
        public final UiSettingsImpl uiSettings = new UiSettingsImpl();
        public final Map<Integer, IBinder> listeners = new HashMap<>();
        public final List<MarkerImpl> markers = new ArrayList<>();
        public final List<TileOverlayImpl> tileOverlays = new ArrayList<>();
        public final List<ShapeImpl> shapes = new ArrayList<>();

        MapImpl() {
            super("internal.IGoogleMapDelegate");
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    reply.writeInt(1);
                    camera.writeToParcel(reply, 0);
                    return true;
                case 4:
                case 5:
                    CameraPosition update = (CameraPosition) unwrap(data.readStrongBinder());
                    moveCamera(new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom));
                    return true;
                case 9:
                case 10:
                    data.readInt();
                    ShapeImpl shape = new ShapeImpl(this, code == 9, data.createTypedArrayList(LatLng.CREATOR));
                    shapes.add(shape);
                    print("draws " + shape.kind() + " " + shape.points);
                    reply.writeStrongBinder(shape);
                    return true;
                case 11:
                    data.readInt();
                    MarkerImpl marker = new MarkerImpl(this, read(data, LatLng.CREATOR), data.readString(), unwrap(data.readStrongBinder()));
                    markers.add(marker);
                    print("draws marker '" + marker.title + "' at " + marker.position + " (" + marker.icon + ")");
                    reply.writeStrongBinder(marker);
                    return true;
                case 13:
                    data.readInt();
                    TileOverlayImpl overlay = new TileOverlayImpl(this, data.readStrongBinder(), data.readInt() != 0);
                    data.readInt();
                    overlay.transparency = data.readFloat();
                    tileOverlays.add(overlay);
                    print("adds tile overlay " + tileOverlays.size() + (overlay.visible ? ", visible" : ", hidden"));
                    overlay.draw();
                    reply.writeStrongBinder(overlay);
                    return true;
                case 15:
                    reply.writeInt(mapType);
                    return true;
                case 16:
                    mapType = data.readInt();
                    print("draws map type " + mapType);
                    return true;
                case 22:
                    myLocationEnabled = data.readInt() != 0;
                    print((myLocationEnabled ? "draws" : "removes") + " the my-location layer");
                    return true;
                case 25:
                    reply.writeStrongBinder(uiSettings);
                    return true;
                case 30:
                case 32:
                case 33:
                case 99:
                    listeners.put(code, data.readStrongBinder());
                    return true;
                case 93:
                    maxZoom = data.readFloat();
                    if (camera.zoom > maxZoom) {
                        moveCamera(camera);
                    }
                    return true;
                default: return false;
            }
        }

        /** Moves the camera (zoom capped at maxZoom), redraws the visible overlays and reports the camera idle. */
        public void moveCamera(CameraPosition position) {
            camera = new CameraPosition(position.target, Math.min(position.zoom, maxZoom));
            print("moves the camera to " + camera.target + " zoom " + camera.zoom);
            for (TileOverlayImpl overlay : tileOverlays) {
                overlay.draw();
            }
            IBinder idle = listeners.get(99);
            if (idle != null) {
                // The idle listener is called at once, inside the move, where the SDK calls it
                // after the camera has finished moving.
                callBack(idle, 1, null).recycle();
            }
        }
    }

    /** IUiSettingsDelegate: every setter sent (1 zoom controls, 3 my-location button, 5 zoom gestures, 18 toolbar) is printed. */
    public static final class UiSettingsImpl extends Delegate {
        UiSettingsImpl() {
            super("internal.IUiSettingsDelegate");
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            // Any code, getters included, is read as a boolean setter and answered with no result,
            // while the SDK's UiSettings getters report the current setting.
            boolean on = data.readInt() != 0;
            print((on ? "draws" : "removes") + " UI control " + code);
            return true;
        }
    }

    /** IMarkerDelegate: remove (1), getTitle (6), getSnippet (8); showInfoWindow and clickInfoWindow act as the user. */
    public static final class MarkerImpl extends Delegate {
        final MapImpl map;
        public final LatLng position;
        public final String title;
        public final Object icon;

        MarkerImpl(MapImpl map, LatLng position, String title, Object icon) {
            super("model.internal.IMarkerDelegate");
            this.map = map;
            this.position = position;
            this.title = title;
            this.icon = icon;
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    if (map.markers.remove(this)) {
                        print("removes marker '" + title + "'");
                    }
                    return true;
                case 6: reply.writeString(title); return true;
                // Always gives null, while the SDK's Marker.getSnippet gives the snippet the
                // marker was made with.
                case 8: reply.writeString(null); return true;
                default: return false;
            }
        }

        /** Asks the adapter for the window (1), then for its contents (2). */
        public View showInfoWindow() {
            View view = adapterView(1);
            if (view == null) {
                view = adapterView(2);
            }
            print("draws the info window of '" + title + "'" + (view == null ? " (default)" : ""));
            return view;
        }

        private View adapterView(int code) {
            IBinder adapter = map.listeners.get(33);
            if (adapter == null) {
                return null;
            }
            Parcel reply = callBack(adapter, code, this);
            View view = (View) unwrap(reply.readStrongBinder());
            reply.recycle();
            return view;
        }

        public void clickInfoWindow() {
            IBinder listener = map.listeners.get(32);
            if (listener != null) {
                callBack(listener, 1, this).recycle();
            }
        }
    }

    /** IPolylineDelegate or IPolygonDelegate: remove (1). */
    public static final class ShapeImpl extends Delegate {
        final MapImpl map;
        public final boolean line;
        public final List<LatLng> points;

        ShapeImpl(MapImpl map, boolean line, List<LatLng> points) {
            super(line ? "model.internal.IPolylineDelegate" : "model.internal.IPolygonDelegate");
            this.map = map;
            this.line = line;
            this.points = points;
        }

        String kind() {
            return line ? "polyline" : "polygon";
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            if (code != 1) {
                return false;
            }
            if (map.shapes.remove(this)) {
                print("removes " + kind() + " " + points);
            }
            return true;
        }
    }

    /** ITileOverlayDelegate: remove (1), clearTileCache (2), setVisible (6), setTransparency (12). */
    public static final class TileOverlayImpl extends Delegate {
        final MapImpl map;
        final IBinder provider;
        public boolean visible;
        public float transparency;
        public Tile lastTile;

        TileOverlayImpl(MapImpl map, IBinder provider, boolean visible) {
            super("model.internal.ITileOverlayDelegate");
            this.map = map;
            this.provider = provider;
            this.visible = visible;
        }

        @Override
        boolean call(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    if (map.tileOverlays.remove(this)) {
                        print("removes a tile overlay");
                    }
                    return true;
                case 2: draw(); return true;
                case 6:
                    visible = data.readInt() != 0;
                    if (!visible) {
                        print("hides a tile overlay");
                    }
                    draw();
                    return true;
                case 12: transparency = data.readFloat(); return true;
                default: return false;
            }
        }

        /** When visible, asks the provider for the tile under the camera target and draws it. */
        void draw() {
            if (!visible) {
                return;
            }
            // Fetches only the one tile under the camera target, at the zoom cut down to a whole
            // number, while the SDK asks the provider for every tile in view.
            int zoom = (int) map.camera.zoom;
            double n = 1 << zoom;
            double lat = Math.toRadians(map.camera.target.latitude);
            int x = (int) Math.floor((map.camera.target.longitude + 180) / 360 * n);
            int y = (int) Math.floor((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                data.writeInt(x);
                data.writeInt(y);
                data.writeInt(zoom);
                provider.transact(1, data, reply, 0);
                reply.readException();
                lastTile = read(reply, Tile.CREATOR);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                data.recycle();
                reply.recycle();
            }
            print("draws tile " + zoom + "/" + x + "/" + y + ": "
                    + (lastTile == null || lastTile.data == null ? "none" : lastTile.data.length + " bytes")
                    + ", transparency " + transparency);
        }
    }
}

/** One binder interface: checks the token, writes the no-exception header, then the call's results. */
abstract class Delegate extends Binder {
    Delegate(String name) {
        attachInterface(null, "com.google.android.gms.maps." + name);
    }

    abstract boolean call(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        reply.writeNoException();
        // A code the delegate does not handle throws, while the SDK's delegates answer many more
        // calls, such as the other camera updates and the shape setters.
        if (!call(code, data, reply)) {
            throw new UnsupportedOperationException(getInterfaceDescriptor() + " code " + code);
        }
        return true;
    }
}
