/*
 * Shows a map with animated radar and satellite tile frames and storm markers, driven by stored
 * preferences. buildFrames turns a list of WeatherMapEntry items into one MapLayerPair per frame
 * and shows only the current frame, while setHurricanes adds one marker per active storm and
 * starts a FetchKmlTask for each storm track; loadLayerFromFile adds layers parsed from files to
 * tileLayers. Radar and storm loads both report to markLayerLoaded, which re-enables the refresh
 * button once the needed loads are done. Every block synchronized on the literal
 * "LOCK_LISTA_DATI_MAPPA" shares one monitor, because identical string literals are interned.
 * Preference changes rebuild or restyle the layers, and lifecycle calls are forwarded by hand to
 * the child SupportMapFragment.
 */
package it.mic.radar.ui.mappa.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import markers.MarkerCollection;
import markers.MarkerManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import layers.LayerParser;
import layers.LayerRenderer;

import it.mic.radar.MainActivity;
import it.mic.radar.R;

import app.common.Preconditions;
import util.MarkerIcons;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

import delegates.MarkerDelegateProxy;
import delegates.TileOverlayDelegateProxy;

import app.radar.maps.StormMapListener;
import app.radar.maps.WeatherMapEntry;

import app.location.internal.AppReviewHelper;

import app.maps.tiles.ExecutionScope;

import app.map.MapButtonClickListener;
import app.map.MapLayerPair;
import app.map.MapSeekBarListener;
import app.map.MapToggleListener;
import app.map.FrameTileProvider;

import app.galsatro.FragmentMapDelegate;
import app.galsatro.MapLifecycleHelper;
import app.galsatro.MapReadyCallback;

import network.HttpConnections;

import app.storm.FetchKmlTask;
import app.storm.FetchStormsTask;
import app.storm.HurricaneData;

import render.Renderer;

import binder.ProxyBase;

import overlay.ImageOverlay;
import overlay.Marker;
import overlay.MarkerOptions;
import overlay.TileOverlay;
import overlay.TileOverlayOptions;
import overlay.TileProviderWrapper;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fragment che mostra la mappa Google con i livelli radar, satellite e uragani.
 */
public class MappaGoogleFragment extends Fragment implements MapReadyCallback, StormMapListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onAttach only when the host context is a MainActivity; used as the context for
     * the error toasts in buildFrames.
     */
    public MainActivity mainActivity;

    /**
     * First frame index that buildFrames creates overlays for.
     */
    private static final int INITIAL_INDEX = 0;

    /**
     * Kept across view recreations: onCreateView builds a new SupportMapFragment only while this
     * is null, so the same child fragment is placed again in the container.
     */
    public SupportMapFragment mapFragment = null;

    /**
     * onResume asks the map fragment for a map only while this is null, and onDestroy sets it back
     * to null under the shared lock; buildFrames refuses to build frames while it is null.
     */
    public ExecutionScope googleMap;

    /**
     * Last list handed to buildFrames, kept so that preference changes can rebuild the layers from
     * it with buildFrames(frames, true).
     */
    public ArrayList frames = null;
    /**
     * One MapLayerPair per entry of frames, in the same order, so a frame index selects both the
     * data entry and its overlays.
     */
    public final ArrayList frameOverlays = new ArrayList();
    /**
     * Index into frames and frameOverlays of the frame shown on the map; buildFrames sets it to 0
     * unless it is asked to keep the current frame.
     */
    public int currentFrame = 0;

    /**
     * Storm map from the last non-null setHurricanes call, reused when the storm preference is
     * switched back on.
     */
    public HashMap hurricanes = null;
    /**
     * Maps each storm Marker to its HurricaneData; it is handed to the info-window helper in
     * onCreateView and is emptied by clearOverlays and setHurricanes.
     */
    public final HashMap hurricaneMarkers = new HashMap();

    public Animation blinkAnimation;

    public MaterialButton previousFrameButton;

    public MaterialButton playPauseButton = null;
    /**
     * stopAnimation resets the button icon only while this is true, so stopping an animation that
     * is not running leaves the button untouched.
     */
    public boolean timerRunning = false;
    /**
     * stopAnimation cancels this Timer and sets it to null.
     */
    public Timer animationTimer = null;

    /**
     * Map style chosen in preferences: 0 and 1 are mapped to their own map types and every other
     * value falls to the default case in onSharedPreferenceChanged; onCreateView clamps stored
     * values above 2 down to 2.
     */
    public int mapType = 2;
    public boolean showRadar = true;
    public boolean showSatellite = true;
    public boolean showHurricanes = true;
    public boolean radarTransparent = false;
    /**
     * Set from the "pref_radar_frequenza" preference after normalizeFrequency; 1000 is used when
     * the preference is absent.
     */
    public int radarFrequency = 1000;
    /**
     * Read from "PREF_ZOOM_ATTUALE" in onCreateView and written back in onDestroy, so the zoom
     * outlives the fragment.
     */
    public float currentZoom = 6f;
    public CameraPosition cameraPosition = null;

    /**
     * Set by markLayerLoaded(1) when a radar frame load finishes, whether it succeeded or not.
     */
    public boolean layerOneLoaded = false;
    /**
     * Set by markLayerLoaded(2) when a storm list load finishes, including a null list.
     */
    public boolean layerTwoLoaded = false;

    /**
     * Passed to each LayerParser that loadLayerFromFile creates.
     */
    public MarkerManager markerManager = null;

    /**
     * Default shared preferences, assigned in onCreateView; onSharedPreferenceChanged reads new
     * values through this field rather than through its own argument.
     */
    public SharedPreferences preferences;

    public AppReviewHelper markerInfoAdapter;

    /**
     * Holds the storm markers; setHurricanes adds to it and clearOverlays removes every marker
     * from it.
     */
    public MarkerCollection markerCollection = null;

    /**
     * LayerParser objects added by loadLayerFromFile, kept so that clearOverlays can take their
     * features off the map.
     */
    public final ArrayList tileLayers = new ArrayList();

    public ConstraintLayout controlsLayout;
    public TextView timestampText;
    public SeekBar timeSeekBar;

    /**
     * These three toggles are kept checked in step with showRadar, showSatellite and
     * showHurricanes whenever the matching preference changes.
     */
    public MaterialButton radarToggleButton;
    public MaterialButton satelliteToggleButton;
    public MaterialButton hurricaneToggleButton;
    public MaterialButton refreshButton;

    /**
     * Carica un livello di dati da un file.
     * Questo metodo carica un livello di dati utilizzando il file specificato; al termine il file viene eliminato.
     *
     * @param layerFile Il file dal quale caricare il livello di dati.
     */
    public final void loadLayerFromFile(File layerFile) {

        // Declared outside the try so the finally block can close whatever stream was opened.
        FileInputStream fileInputStream = null;

        try {
            // Parsing and adding happen under the shared lock, so buildFrames and setHurricanes
            // never change map data while a layer is being added.
            synchronized ( "LOCK_LISTA_DATI_MAPPA" ) {
                fileInputStream = new FileInputStream( layerFile );

                // Builds the parser on the current googleMap and markerManager, so both should be
                // set before this is called.
                LayerParser layerParser = new LayerParser( googleMap, fileInputStream, getContext(), markerManager );

                // The layer is added to the map first and then recorded in tileLayers, where
                // clearOverlays finds it later.
                layerParser.addToMap();
                tileLayers.add( layerParser );
            }
        } catch ( XmlPullParserException e ) {
            // Parse errors and any other failure are only printed; the method returns normally and
            // the layer is not recorded.
            e.printStackTrace();
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            // elimina il file xml
            if ( layerFile != null ) {
                // The file is deleted in every case, even when it could not be opened or parsed,
                // so one file is loaded at most once.
                layerFile.delete();
            }

            // chiude l'InputStream
            if ( fileInputStream != null ) {
                try {
                    // Runs after the delete; a failure to close is only printed.
                    fileInputStream.close();
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Cancella tutti i dati della mappa.
     */
    public final void clearOverlays() {

        // pulisci i marker
        if ( markerCollection != null ) {
            // The first pass goes over a read-only view of the marker set and sends call code 1 to
            // each marker's delegate proxy.
            Iterator iterator = Collections.unmodifiableCollection( markerCollection.markers ).iterator();

            while ( iterator.hasNext() ) {
                Marker marker = (Marker) iterator.next();

                try {
                    ProxyBase markerProxy = (MarkerDelegateProxy) marker.delegate;
                    markerProxy.transactVoid( markerProxy.obtainData(), 1 );
                } catch ( RemoteException remoteException ) {
                    // A RemoteException is rethrown as an unchecked RuntimeRemoteException, which
                    // stops the loop, so the later markers, tile layers and hurricaneMarkers are
                    // not processed.
                    throw new RuntimeRemoteException( remoteException );
                }
            }

            // svuota la collezione dei marker
            Set markerSet = markerCollection.markers;
            // This loop only removes entries from the manager's map and from entries; the set
            // itself is cleared after the loop, so it is never changed while being iterated.
            for ( Object marker : markerSet ) {
                MarkerManager manager = markerCollection.manager;
                manager.removeFromMap( marker );
                manager.entries.remove( marker );
            }
            markerSet.clear();
        }

        // rimuovi i livelli caricati da file
        if ( tileLayers != null ) {
            // For each parser whose renderer is a LayerRenderer: remove its features, ground
            // overlays and nested containers, hide it and drop its styles; other renderer types
            // are skipped.
            for ( LayerParser layerParser : (ArrayList<LayerParser>) tileLayers ) {
                Renderer tileLayerHandler = layerParser.renderer;
                if ( tileLayerHandler instanceof LayerRenderer ) {
                    LayerRenderer tileLayer = (LayerRenderer) tileLayerHandler;
                    tileLayer.removeFeatures( tileLayer.featureMap.values() );
                    for ( ImageOverlay tileLayerContainer : (Collection<ImageOverlay>) tileLayer.groundOverlayMap.values() ) {
                        if ( tileLayerContainer != null ) {
                            tileLayer.groundOverlayManager.remove( tileLayerContainer );
                        }
                    }

                    if ( tileLayer.nestedContainers.size() > 0 ) {
                        tileLayer.removeContainers( tileLayer.nestedContainers );
                    }
                    tileLayer.visible = false;
                    tileLayer.styleMap.clear();
                }
            }

            // The list is emptied after every layer has been stripped, so a second call does
            // nothing.
            tileLayers.clear();
        }

        // Emptied last, so the info-window helper holding this map finds no storm data for any
        // marker.
        hurricaneMarkers.clear();

    }

    /**
     * Pulisce tutti gli overlay delle immagini del radar.
     */
    public final void clearFrameOverlays() {

        // Each pair may hold a null overlay in either slot when that layer was switched off at
        // build time, so both slots are checked.
        if ( frameOverlays != null ) {

            for ( MapLayerPair overlayWrapper : (ArrayList<MapLayerPair>) frameOverlays ) {

                // pulisci radar
                if ( overlayWrapper.first != null ) {
                    try {
                        ProxyBase overlayProxy = (TileOverlayDelegateProxy) overlayWrapper.first.delegate;
                        // Sends the same call code 1 that clearOverlays sends to marker delegates,
                        // here to the radar overlay's delegate.
                        overlayProxy.transactVoid( overlayProxy.obtainData(), 1 );
                    } catch ( RemoteException remoteException ) {
                        // A RemoteException ends the whole method at once, so the remaining pairs
                        // are not processed and frameOverlays keeps its entries.
                        throw new RuntimeRemoteException( remoteException );
                    }
                }

                // pulisci satellite
                if ( overlayWrapper.second != null ) {
                    try {
                        ProxyBase overlayProxy = (TileOverlayDelegateProxy) overlayWrapper.second.delegate;
                        overlayProxy.transactVoid( overlayProxy.obtainData(), 1 );
                    } catch ( RemoteException remoteException ) {
                        throw new RuntimeRemoteException( remoteException );
                    }
                }

            }

            // Clearing the list after the loop keeps frame indices valid until all overlays have
            // been processed.
            frameOverlays.clear();
        }

    }

    /**
     * Segna il completamento di un caricamento di dati e riabilita il pulsante di aggiornamento quando tutti i caricamenti necessari sono terminati.
     *
     * @param networkFunction 1=recupero mappe radar; 2=recupero uragani;
     */
    public final void markLayerLoaded(int networkFunction) {

        // Codes other than 1 and 2 set no flag but still run the check below.
        if ( networkFunction == 1 ) {
            layerOneLoaded = true;
        } else if ( networkFunction == 2 ){
            layerTwoLoaded = true;
        }

        // aggiorna la UI quando i caricamenti sono terminati
        if ( layerOneLoaded && ( layerTwoLoaded || !showHurricanes ) ) {
            // Stops the animation running on the refresh button before it is made clickable again.
            refreshButton.clearAnimation();
            refreshButton.setEnabled( true );
        }

    }

    /**
     * Costruisce i livelli della mappa radar e satellite.
     *
     * @param maps La lista delle mappe da caricare nei livelli.
     * @param preserveCurrentFrame Mantieni la visibilità rispetto alla scena attuale.
     */
    public final void buildFrames(ArrayList maps, boolean preserveCurrentFrame) {

        // Any running animation is stopped first, because the frame overlays it steps through are
        // about to be replaced.
        stopAnimation();

        if (maps == null) {
            // A null list counts as a finished radar load, so the refresh button is enabled again
            // and does not stay blocked.
            Toast.makeText( mainActivity, R.string.rete_errore_recupero_dati, Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException( new Exception("lista mappe disponibili VUOTA") );
            markLayerLoaded( 1 );
        } else if ( googleMap == null) {
            Toast.makeText( mainActivity, R.string.rete_errore_recupero_dati, Toast.LENGTH_LONG).show();
            // Without a map no overlays can be added; the load is still marked finished for the
            // same reason as above.
            FirebaseCrashlytics.getInstance().recordException( new Exception( "mappa Google non ancora inizializzata" ) );
            markLayerLoaded(1);
        } else {

            synchronized ("LOCK_LISTA_DATI_MAPPA") {
                
                // Old overlays are removed before frames is replaced, so frameOverlays never mixes
                // pairs from two lists.
                clearFrameOverlays();

                // The list is stored as given, not copied, and is reused when preferences ask for
                // a rebuild.
                frames = maps;

                for ( int index = INITIAL_INDEX; index < frames.size(); ++index ) {

                    // crea il livello satellite
                    TileOverlay satelliteLayer = null;
                    if ( showSatellite ) {

                        // The satellite layer is created before the radar layer for the same
                        // frame, from that entry's satellitePath.
                        FrameTileProvider satelliteTiler = new FrameTileProvider( 1, ((WeatherMapEntry) frames.get( index )).satellitePath );

                        TileOverlayOptions tileLayerOptions = new TileOverlayOptions();
                        tileLayerOptions.fadeIn = true;
                        tileLayerOptions.tileProvider = new TileProviderWrapper( satelliteTiler );

                        if ( radarTransparent ) {
                            // Without this line the options keep their default transparency, so
                            // turning transparency off only takes effect on a rebuild or through
                            // onSharedPreferenceChanged.
                            tileLayerOptions.transparency = 0.3f;
                        }

                        if ( preserveCurrentFrame ) {
                            // Only one index per layer is made visible. Example: with
                            // preserveCurrentFrame true and currentFrame 3, only the overlays at
                            // index 3 are visible; otherwise only index 0 is.
                            tileLayerOptions.visible = index == currentFrame;
                        } else {
                            tileLayerOptions.visible = index == 0;
                        }

                        satelliteLayer = googleMap.addTileOverlay( tileLayerOptions );
                    }

                    // crea il livello radar
                    TileOverlay radarLayer = null;
                    if ( showRadar ) {

                        // Radar tiles come from the entry's radarPath; the FrameTileProvider gets
                        // 0 here and 1 for the satellite layer.
                        FrameTileProvider radarTiler = new FrameTileProvider( 0, ((WeatherMapEntry) frames.get( index )).radarPath );

                        TileOverlayOptions tileLayerOptions = new TileOverlayOptions();
                        tileLayerOptions.fadeIn = true;
                        tileLayerOptions.tileProvider = new TileProviderWrapper( radarTiler );

                        if ( radarTransparent ) {
                            tileLayerOptions.transparency = 0.3f;
                        }

                        if ( preserveCurrentFrame ) {
                            tileLayerOptions.visible = index == currentFrame;
                        } else {
                            tileLayerOptions.visible = index == 0;
                        }

                        radarLayer = googleMap.addTileOverlay( tileLayerOptions );
                    }

                    // first holds the radar overlay and second the satellite overlay; either one
                    // is null when its layer is switched off.
                    MapLayerPair layerPair = new MapLayerPair();
                    layerPair.first = radarLayer;
                    layerPair.second = satelliteLayer;

                    frameOverlays.add( layerPair );

                }

                // An empty list leaves the slider, timestamp and controls as they were, but still
                // marks the load as finished below.
                if ( maps.size() > 0 ) {

                    // riparti dalla prima scena con il cursore a fine corsa
                    if ( !preserveCurrentFrame ) {
                        currentFrame = 0;
                        // Example: 5 frames give a slider range of 0 to 4, and progress is set to
                        // 4 while frame 0 is shown.
                        timeSeekBar.setMax( frameOverlays.size()-1 );
                        timeSeekBar.setProgress( timeSeekBar.getMax() );
                    }
                    // When the current frame is kept, currentFrame must be below maps.size(),
                    // otherwise get throws; a shorter new list than before breaks this call.
                    timestampText.setText( ((WeatherMapEntry) frames.get( currentFrame )).formattedTime );

                    // The listener is attached only after the slider range is set, so the
                    // setProgress call above does not go to this new listener.
                    timeSeekBar.setOnSeekBarChangeListener( new MapSeekBarListener( this ) );

                    controlsLayout.setVisibility( View.VISIBLE );

                }

                // Called inside the lock on success, so the refresh button is enabled only after
                // all overlays exist.
                markLayerLoaded( 1 );

            }
        }

    }

    /**
     * Processa e aggiunge alla mappa la lista di uragani in arrivo.
     *
     * @param stormsList HashMap contenente la lista di uragani in arrivo.
     */
    public final void setHurricanes(HashMap stormsList) {

        if ( stormsList == null ) {
            // A null storm list is only logged and still marks the storm load as finished.
            Log.d( "TEST", "impostaUragani: impostaUragani NULL" );
            markLayerLoaded( 2 );
        } else {
            // Stored before the old data is cleared, so switching the storm preference on again
            // can rebuild from this map.
            hurricanes = stormsList;

            // rimuovi marker e livelli precedenti
            clearOverlays();

            // sincronizza l'accesso ai dati della mappa
            synchronized ("LOCK_LISTA_DATI_MAPPA") {
                // Runs under the shared lock so markers and hurricaneMarkers stay in step while
                // other methods read the map data.
                hurricaneMarkers.clear();

                // aggiungi i marker degli uragani attivi
                for ( HurricaneData hurricane : (Collection<HurricaneData>) stormsList.values() ) {
                    // Inactive storms get no marker and, in the loop below, no track download.
                    if ( !hurricane.active ) continue;

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position = new LatLng( hurricane.latitude, hurricane.longitude );
                    // Anchor 0.5,0.5 centres the icon on the storm position; the info window is
                    // anchored at the icon's horizontal centre and top edge.
                    markerOptions.anchorU = 0.5f;
                    markerOptions.anchorV = 0.5f;
                    markerOptions.infoWindowAnchorU = 0.5f;
                    markerOptions.infoWindowAnchorV = 0.0f;
                    markerOptions.alpha = 0.7f;
                    markerOptions.title = hurricane.name;
                    // A category above 0 gets the hurricane icon; 0 or negative gets the tropical
                    // storm icon.
                    if ( hurricane.category > 0 ) {
                        markerOptions.icon = MarkerIcons.iconFromResource( R.drawable.hurricane_24px );
                    } else {
                        markerOptions.icon = MarkerIcons.iconFromResource( R.drawable.tropical_storm_24px );
                    }

                    // markerCollection must be set before this runs; a null key means no marker and
                    // no entry in hurricaneMarkers.
                    Marker marker = markerCollection.addMarker( markerOptions );
                    if ( marker != null ) {
                        hurricaneMarkers.put( marker, hurricane );
                    }
                }

            }

            // avvia il download dei dati aggiuntivi degli uragani attivi
            for ( HurricaneData hurricane : (Collection<HurricaneData>) stormsList.values() ) {
                // The same filter as the marker loop, so only active storms with a non-empty
                // trackUrl start a FetchKmlTask.
                if ( !hurricane.active ) continue;
                if ( hurricane.trackUrl != null && !hurricane.trackUrl.isEmpty() ) {
                    // Each task gets the storm's name and source together with the track URL to
                    // download.
                    new FetchKmlTask( this, hurricane.name, hurricane.source ).execute( hurricane.trackUrl );
                }
            }

            // segnala il completamento del caricamento uragani
            markLayerLoaded( 2 );
        }

    }

    /**
     * Interrompe l'animazione delle mappe radar e resetta alcune variabili.
     */
    public final void stopAnimation() {

        // Uses the shared lock so the timer cannot be cancelled while frames are being rebuilt or
        // cleared.
        synchronized ("LOCK_LISTA_DATI_MAPPA") {
            if ( animationTimer != null ) {
                // cancel drops the tasks that are still scheduled and purge removes them from the
                // timer's queue; setting the field to null marks that no animation is running.
                animationTimer.cancel();
                animationTimer.purge();
                animationTimer = null;
            }

            if ( timerRunning ) {
                // Puts the play icon back on previousFrameButton and marks the animation as
                // stopped.
                previousFrameButton.setIconResource( R.drawable.play_arrow_24px );
                timerRunning = false;
            }
        }

    }

    /**
     * Gestisce il collegamento del Fragment all'Activity.
     *
     * @param context Il Context dell'applicativo.
     */
    @Override
    public final void onAttach(Context context) {

        super.onAttach( context );

        try {
            // If the host is not a MainActivity, the ClassCastException is only reported to
            // Crashlytics and mainActivity stays null.
            mainActivity = (MainActivity) context;
        } catch ( Exception e ) {
            FirebaseCrashlytics.getInstance().recordException( e );
        }

        // The fragment is registered as a listener on attach and unregistered in onDestroy;
        // changes before onCreateView would reach the preferences field while it is still unset.
        PreferenceManager.getDefaultSharedPreferences( context ).registerOnSharedPreferenceChangeListener( this );

    }

    /**
     * Logica riguardo al comportamento del Fragment a partire dalla creazione della sua View.
     *
     * @param inflater LayoutInflater per il gonfiamento del layout.
     * @param container Il container genitore per il layout.
     * @param savedInstanceState Lo stato dell'istanza salvata per ricreare il Fragment.
     * @return La View creata del layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment system adds the returned view
        // itself.
        View createdView = inflater.inflate( R.layout.fragment_mappa_google, container, false );

        // aggiungi la google map
        markerInfoAdapter = new AppReviewHelper( getLayoutInflater().inflate( R.layout.google_custom_info_window, null ), hurricaneMarkers );
        if ( mapFragment == null) {
            mapFragment = new SupportMapFragment();
        }

        preferences = PreferenceManager.getDefaultSharedPreferences( getContext() );
        // A stored string that is not a number makes parseInt throw a NumberFormatException here.
        mapType = Integer.parseInt( preferences.getString( "pref_tipo_mappa", "2" ) );
        // Values above 2 are clamped and written back. Example: a stored "5" becomes 2 and "2" is
        // saved; negative values are left as they are.
        if ( mapType > 2 ) {
            mapType = 2;
            preferences.edit().putString( "pref_tipo_mappa", mapType+"" ).apply();
        }
        showRadar = preferences.getBoolean( "pref_mostra_radar", true );
        showSatellite = preferences.getBoolean( "pref_mostra_satellite", true );
        showHurricanes = preferences.getBoolean( "pref_mostra_uragani", true );
        radarTransparent = preferences.getBoolean( "pref_radar_trasparenza", true );
        // The stored value passes through normalizeFrequency, the same way as in
        // onSharedPreferenceChanged.
        radarFrequency = HttpConnections.normalizeFrequency( preferences.getInt( "pref_radar_frequenza", 1000 ) );
        currentZoom = preferences.getFloat( "PREF_ZOOM_ATTUALE", 6 );

        blinkAnimation = AnimationUtils.loadAnimation( getContext(), R.anim.blink );

        controlsLayout = createdView.findViewById( R.id.controls_layout );
        timestampText = createdView.findViewById( R.id.timestamp_text );
        timeSeekBar = createdView.findViewById( R.id.timeline_slider );
        previousFrameButton = createdView.findViewById( R.id.button_previous_frame );
        // MapButtonClickListener receives codes 0 to 3 for the previous, play/pause, next and
        // refresh buttons.
        previousFrameButton.setOnClickListener( new MapButtonClickListener( this,0 ) );
        playPauseButton = createdView.findViewById( R.id.button_play_pause );
        playPauseButton.setOnClickListener( new MapButtonClickListener( this,1 ) );
        MaterialButton nextFrameButton = createdView.findViewById( R.id.button_next_frame );
        nextFrameButton.setOnClickListener( new MapButtonClickListener( this,2 ) );
        radarToggleButton = createdView.findViewById( R.id.toggle_radar );
        satelliteToggleButton = createdView.findViewById( R.id.toggle_visible_sat );
        hurricaneToggleButton = createdView.findViewById( R.id.toggle_ir_sat );
        radarToggleButton.setChecked( showRadar );
        satelliteToggleButton.setChecked( showSatellite );
        hurricaneToggleButton.setChecked( showHurricanes );
        MaterialButtonToggleGroup mapLayerToggle = createdView.findViewById( R.id.map_layer_toggle );
        mapLayerToggle.addOnButtonCheckedListener( new MapToggleListener( this ) );
        refreshButton = createdView.findViewById( R.id.button_refresh_data );
        refreshButton.setOnClickListener( new MapButtonClickListener( this, 3 ) );

        // The commit is only scheduled, so the map fragment is attached later; onResume handles
        // this by queueing the map request when no delegate exists yet.
        getChildFragmentManager().beginTransaction().replace( R.id.fragment_container, mapFragment ).commit();

        return createdView;

    }

    /**
     * Gestisce il ciclo di vita del Fragment quando viene distrutto.
     */
    @Override
    public final void onDestroy() {

        // Unregistered first, so no preference change can rebuild layers while they are being torn
        // down.
        PreferenceManager.getDefaultSharedPreferences( getContext() ).unregisterOnSharedPreferenceChangeListener( this );

        synchronized ("LOCK_LISTA_DATI_MAPPA")
        {
            // Markers, file layers and frame overlays are removed and googleMap is set to null
            // under one hold of the lock, so no other locked block sees a half-cleared state.
            clearOverlays();
            clearFrameOverlays();
            googleMap = null;
        }
        
        // The child map fragment gets the destroy call by hand, just like the other lifecycle
        // calls below.
        mapFragment.onDestroy();

        // salva lo zoom impostato
        preferences.edit().putFloat( "PREF_ZOOM_ATTUALE", currentZoom ).apply();

        super.onDestroy();

    }

    /**
     * Gestione del comportamento della mappa in caso di messaggi di warning riguardo alla memoria RAM disponibile sul dispositivo.
     */
    @Override
    public final void onLowMemory() {

        super.onLowMemory();
        // Passes the low-memory warning on to the map fragment.
        mapFragment.onLowMemory();

    }

    /**
     * Gestisce il ciclo di vita del Fragment quando viene messo in pausa.
     */
    @Override
    public final void onPause() {

        // The animation is stopped before the map pauses, so no timer task steps frames while the
        // fragment is not visible.
        stopAnimation();
        mapFragment.onPause();

        super.onPause();

    }

    /**
     * Gestisce il ciclo di vita del Fragment quando riprende la propria esecuzione.
     */
    @Override
    public final void onResume() {

        super.onResume();

        // The map fragment is resumed after this fragment, the reverse of the order used in
        // onPause.
        mapFragment.onResume();

        if ( googleMap == null) {
            // richiede la mappa, o accoda la richiesta se la mappa non è ancora pronta
            SupportMapFragment fragment = mapFragment;
            // Placed before the delegate lookup, so a call from another thread is stopped before
            // any map request is made.
            Preconditions.checkMainThread( "getMapAsync must be called on the main thread." );
            MapLifecycleHelper lifecycleHelper = fragment.lifecycleHelper;
            FragmentMapDelegate mapDelegate = lifecycleHelper.delegate;
            if ( mapDelegate != null ) {
                // When the delegate exists the map is requested at once, with this fragment as the
                // MapReadyCallback; otherwise the callback is queued in pendingCallbacks of the
                // lifecycle helper.
                mapDelegate.requestMap( this );
            } else {
                lifecycleHelper.pendingCallbacks.add( this );
            }
        }

    }

    /**
     * Utilizzato per registrare i cambiamenti nelle preferenze che hanno impatto sul Fragment.
     *
     * @param sharedPreferences La SharedPreferences contenente le preferenze del sistema.
     * @param key La key riguardante la preferenza da modificare.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // trasparenza radar
        if ( key.equals( "pref_radar_trasparenza" ) ) {

            // The new value is read through the preferences field, with true when it is missing.
            radarTransparent = preferences.getBoolean( key, true );
            // Only the existing overlays are changed here; overlays built later get 0.3 from
            // buildFrames when transparency is on.
            if ( frameOverlays != null ) {
                synchronized ( "LOCK_LISTA_DATI_MAPPA" ) {
                    for ( MapLayerPair overlayWrapper : (ArrayList<MapLayerPair>) frameOverlays ) {

                        // cambia la trasparenza radar
                        if ( radarTransparent ) {
                            // Both overlays of each pair get the same transparency: 0.3 when the
                            // option is on and 0.0 when it is off.
                            if ( overlayWrapper.first != null ) {
                                overlayWrapper.first.setTransparency( 0.3f );
                            }

                            // modifica la trasparenza del satellite
                            if ( overlayWrapper.second != null ) {
                                overlayWrapper.second.setTransparency( 0.3f );
                            }
                        } else {
                            if ( overlayWrapper.first != null ) {
                                overlayWrapper.first.setTransparency( 0.0f );
                            }

                            // modifica la trasparenza del satellite
                            if ( overlayWrapper.second != null ) {
                                overlayWrapper.second.setTransparency( 0.0f );
                            }
                        }

                        // notifica il delegato del livello radar
                        if ( overlayWrapper.first != null ) {
                            try {
                                ProxyBase tileOverlay = (TileOverlayDelegateProxy) overlayWrapper.first.delegate;
                                // After the transparency change, each non-null overlay's delegate
                                // is sent call code 2.
                                tileOverlay.transactVoid( tileOverlay.obtainData(), 2 );
                            } catch ( RemoteException remoteException ) {
                                // A RemoteException stops the loop, so later pairs keep their old
                                // transparency.
                                throw new RuntimeRemoteException( remoteException );
                            }
                        }

                        // notifica il delegato del livello satellite
                        if ( overlayWrapper.second != null ) {
                            try {
                                ProxyBase tileOverlay = (TileOverlayDelegateProxy) overlayWrapper.second.delegate;
                                tileOverlay.transactVoid( tileOverlay.obtainData(), 2 );
                            } catch (RemoteException remoteException) {
                                throw new RuntimeRemoteException(remoteException);
                            }
                        }

                    }

                }
            }
        } else if ( key.equals( "pref_tipo_mappa" ) ) {

            // A non-numeric stored value throws a NumberFormatException here.
            mapType = Integer.parseInt( preferences.getString( key, "2" ) );

            // Without a map only mapType is updated and setMapType is not called.
            if ( googleMap != null ) {
                int googleMapType;

                // Example: a stored "1" gives type 4; "0" gives 1; 2 and any other value give 3.
                switch (mapType) {
                    // normale
                    case 0:
                        googleMapType = 1;
                        break;
                    // ibrida
                    case 1:
                        googleMapType = 4;
                        break;
                    // rilievo
                    default:
                        googleMapType = 3;
                        break;
                }

                googleMap.setMapType( googleMapType );
            }

        } else if ( key.equals( "pref_mostra_radar" ) ) {

            showRadar = preferences.getBoolean( key, true );

            // Keeps the toggle in step with the preference, whether it was changed by the toggle
            // or somewhere else.
            radarToggleButton.setChecked( showRadar );

            // ricostruisci i livelli
            buildFrames( frames, true );

        } else if ( key.equals( "pref_mostra_satellite" ) ) {
            showSatellite = preferences.getBoolean( key, true );

            satelliteToggleButton.setChecked( showSatellite );

            // ricostruisci i livelli
            buildFrames( frames, true );

        } else if ( key.equals( "pref_mostra_uragani" ) ) {

            showHurricanes = preferences.getBoolean( key, true );

            hurricaneToggleButton.setChecked( showHurricanes );

            // imposta gli uragani definiti in precedenza se la lista caricata è non-NULL, caso contrario esegui l'AsyncTask per ottenere i dati di recente
            if ( showHurricanes ) {
                // Loads storms again only when none were stored before; otherwise setHurricanes
                // redraws the stored map, which also starts a new track download for each active
                // storm.
                if ( hurricanes == null || hurricanes.isEmpty() ) {
                    new FetchStormsTask( this ).execute();
                } else {
                    setHurricanes( hurricanes );
                }
            } else {
                // Turning storms off removes every marker and every file-loaded layer, and empties
                // hurricaneMarkers.
                clearOverlays();
            }

        } else if ( key.equals( "pref_radar_frequenza" ) ) {

            // Only the field is updated; running animations are not restarted here.
            radarFrequency = HttpConnections.normalizeFrequency( preferences.getInt( key, 1000 ) );

        }

    }

    /**
     * Gestisce il ciclo di vita del Fragment all'avvio.
     */
    @Override
    public final void onStart() {

        super.onStart();

        // The map fragment is started after this fragment's own onStart.
        mapFragment.onStart();

    }

    /**
     * Gestisce il ciclo di vita del Fragment quando viene fermato.
     */
    @Override
    public final void onStop() {

        // The map fragment is stopped before this fragment, mirroring the order used in onStart.
        mapFragment.onStop();

        super.onStop();

    }

}
