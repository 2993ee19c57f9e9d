/*
 * Runs the main screen: it restores the last saved position, starts the consent flow and the
 * banner, builds the toolbar and navigation drawer, and starts location tracking.
 * startLocationTracking builds the callback, request and client once. It then either asks for
 * permission with code 101, which leads back into it through onRequestPermissionsResult, or runs a
 * settings check whose outcome goes to LocationTaskListener. A settings resolution that returns
 * RESULT_OK under request code 1001 sets awaitingLocationSettings and registers updates.
 * handleLocationUpdate then stores each non-null location in LastLocationHolder and in the
 * preferences, and it unregisters after the first one. onCreate reads those same preference keys
 * at the next start.
 */
package it.mic.radar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import registry.ListenerHolders;

import com.applovin.mediation.adapters.facebook.R;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegisterListenerTask;
import com.google.android.gms.common.api.internal.RegistrationMessage;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.RequiredFeatures;
import com.google.android.gms.common.api.internal.TaskApiCallBuilder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.internal.measurement.t4;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import listeners.LocationListenerImpl;
import listeners.LocationTaskListener;
import listeners.MainClickListener;

import ads.ConsentManager;
import ads.ConsentUpdateListener;
import ads.PrivacyFormListener;

import it.mic.radar.impostazioni.ImpostazioniActivity;
import it.mic.radar.info.InfoActivity;
import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import app.util.Checks;
import helpers.ToastHelper;

import app.location.internal.LocationServicesClient;
import app.location.internal.DirectExecutor;
import app.location.internal.UnregisterListenerCall;

import locationapi.LocationApiHolder;
import locationapi.LocationCallbacks;
import locationapi.LocationRequestBuilder;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;

import remote.LocationCalls;

import state.LastLocationHolder;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in onCreate; onNavigationItemSelected closes it after most menu items, so it must
     * be set before any item can be chosen.
     */
    public DrawerLayout drawerLayout;
    /**
     * Default shared preferences, assigned in onCreate; they hold the last position as strings
     * under PREF_POSIZIONE_LAT and PREF_POSIZIONE_LON.
     */
    public SharedPreferences preferences = null;
    /**
     * Created in onCreate; onDestroy destroys its banner view and the privacy menu item opens its
     * options form through it.
     */
    public ConsentManager consentManager = null;
    /**
     * These three are built by startLocationTracking only while null and are then reused;
     * requestLocationUpdates and removeLocationUpdates return without doing anything while the
     * client or callback is still null.
     */
    public LocationServicesClient locationClient = null;
    public LocationRequest locationRequest = null;
    public LocationListenerImpl locationCallback = null;
    /**
     * Set only when the location settings resolution returns RESULT_OK; handleLocationUpdate
     * clears it on the next non-null location and unregisters updates, so that registration ends
     * after its first location.
     */
    public boolean awaitingLocationSettings = false;

    // Registers the location callback with the location client on the current looper
    public final void requestLocationUpdates() {
        // Both must have been built by startLocationTracking first; without them, or without
        // either permission, nothing is registered and no error is raised.
        if (this.locationClient == null || this.locationCallback == null) {
            return;
        }
        // Either the fine or the coarse permission is enough to register.
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            final LocationServicesClient locationClient = this.locationClient;
            final LocationRequest locationRequest = this.locationRequest;
            final LocationListenerImpl locationListenerImpl = this.locationCallback;
            // Callbacks are bound to the looper of the calling thread; on a thread without one
            // myLooper() returns null and the notNull check rejects it, so this must run on a
            // looper thread such as the main thread.
            Looper myLooper = Looper.myLooper();
            Checks.notNull(myLooper, "invalid null looper");
            // The holder is tagged with the simple name of LocationCallbacks;
            // removeLocationUpdates derives its key from the same callback and the same tag
            // string.
            ListenerHolder listenerHolder = ListenerHolders.createListenerHolder(myLooper, locationListenerImpl, LocationCallbacks.class.getSimpleName());
            // The unregister call wraps the same holder that the register call uses, so both refer
            // to one listener.
            final UnregisterListenerCall unregisterCall = new UnregisterListenerCall(locationClient, listenerHolder);
            t4 registerCall = new t4(15, unregisterCall, locationRequest);
            RegistrationMethods.Builder registration = new RegistrationMethods.Builder();
            RequiredFeatures features = RequiredFeatures.NONE;
            registration.registerCall = registerCall;
            registration.unregisterCall = unregisterCall;
            registration.holder = listenerHolder;
            registration.methodKey = 2436;
            // The key is read from the holder and passed to the unregister method below, which
            // identifies the listener by it.
            final ListenerHolder.ListenerKey key = listenerHolder.key;
            Checks.notNull(key, "Key must not be null");
            ListenerHolder registeredHolder = registration.holder;
            int methodKey = registration.methodKey;
            RegisterListenerMethod registerMethod = new RegisterListenerMethod();
            registerMethod.registration = registration;
            registerMethod.holder = registeredHolder;
            registerMethod.features = null;
            registerMethod.autoResolveMissingFeatures = true;
            registerMethod.methodKey = methodKey;
            UnregisterListenerMethod unregisterMethod = new UnregisterListenerMethod(registration, key);
            // A holder whose key is already null has been released and cannot be registered again.
            Checks.notNull(registeredHolder.key, "Listener has already been released.");
            com.google.android.gms.common.api.internal.GoogleApiManager apiManager = locationClient.apiManager;
            // The completion source is logged with the method key and then handed to the
            // registration task, together with both methods.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            apiManager.logMethodKey(taskCompletionSource, registerMethod.methodKey, locationClient);
            RegistrationMethods methods = new RegistrationMethods(registerMethod, unregisterMethod, features);
            RegisterListenerTask registrationTask = new RegisterListenerTask(methods, taskCompletionSource);
            // The message is stamped with the manager's current sequence value and posted to the
            // manager's handler, so the registration itself runs when that handler processes the
            // message, not inside this method.
            int sequence = apiManager.sequence.get();
            RegistrationMessage message = new RegistrationMessage(registrationTask, sequence, locationClient);
            Handler handler = apiManager.handler;
            handler.sendMessage(handler.obtainMessage(8, message));
            taskCompletionSource.getTask();
        }
    }

    // Unregisters the location callback from the location client, when both exist
    public final void removeLocationUpdates() {
        // Builds the listener key from the same callback instance and LocationCallbacks tag that
        // the registration used; if tracking never started, the client or callback is null and
        // nothing happens.
        ApiClient apiClient = this.locationClient;
        if (apiClient != null) {
            LocationListenerImpl callback = this.locationCallback;
            if (callback != null) {
                apiClient.unregisterListener(ListenerHolders.createListenerKey(callback, LocationCallbacks.class.getSimpleName()), 2418).continueWith(DirectExecutor.INSTANCE, LocationCalls.RESULT_CONTINUATION);
            }
        }
    }

    /**
     * Logs a line, returns without starting anything when the intent is null, and otherwise starts
     * it; an ActivityNotFoundException still reaches the caller, which sendFeedback catches.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Each of the callback, request and client is built only on the first call, so the second call
     * after a permission grant reuses them.
     */
    public final void startLocationTracking() {
        if (this.locationCallback == null) {
            this.locationCallback = new LocationListenerImpl(this);
        }
        if (this.locationRequest == null) {
            // The request is set not to wait for an accurate location and has its minimum update
            // interval set to 5000 ms.
            LocationRequestBuilder requestBuilder = new LocationRequestBuilder(100, 10000L);
            requestBuilder.waitForAccurateLocation = false;
            requestBuilder.minUpdateIntervalMillis = 5000L;
            this.locationRequest = requestBuilder.build();
        }
        if (this.locationClient == null) {
            int apiVersion = LocationApiHolder.version;
            // Built with the default options and settings and then reused for the settings check,
            // registration and removal.
            this.locationClient = new LocationServicesClient(this, this, LocationServicesClient.API, ApiOptions.NONE, ApiSettings.DEFAULT);
        }
        // With either permission granted, this method runs a settings check and does not register
        // updates itself; registration happens later, for example from onActivityResult when a
        // resolution returns RESULT_OK.
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (this.locationClient != null && (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                ApiClient apiClient = this.locationClient;
                TaskApiCallBuilder apiCall = new TaskApiCallBuilder();
                apiCall.autoResolveMissingFeatures = true;
                apiCall.call = LocationCalls.CHECK_SETTINGS;
                apiCall.methodKey = 2414;
                // The outcome goes to two LocationTaskListener instances, built with 1 for success
                // and with 0 for failure.
                apiClient.execute(0, apiCall.build()).addOnSuccessListener(new LocationTaskListener(this, 1)).addOnFailureListener(new LocationTaskListener(this, 0));
                return;
            }
            return;
        }
        // Only the fine permission is requested, with code 101; onRequestPermissionsResult checks
        // that code and calls this method again if the first result is granted.
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("MainActivity", "onActivityResult(): " + resultCode);
        // Only request code 1001 is handled. On RESULT_OK the flag is set before registering, so
        // the first delivered location triggers the one-time unregister. RESULT_CANCELED only
        // logs, and any other result code does nothing.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                this.awaitingLocationSettings = true;
                requestLocationUpdates();
                Log.d("MainActivity", "RICHIESTA_CHECK_SETTINGS_LOCATION: RESULT_OK");
                return;
            }
            if (resultCode == RESULT_CANCELED) {
                Log.d("MainActivity", "RICHIESTA_CHECK_SETTINGS_LOCATION: RESULT_CANCELED");
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String latitude = this.preferences.getString("PREF_POSIZIONE_LAT", null);
        String longitude = this.preferences.getString("PREF_POSIZIONE_LON", null);
        // Both saved strings must be present; otherwise the holder is cleared. They were written
        // with String.valueOf(double), so parseDouble reads back the same value, for example
        // "45.07" gives 45.07.
        if (latitude != null && longitude != null) {
            Location location = new Location("");
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            LastLocationHolder.lastLocation = location;
        } else {
            LastLocationHolder.lastLocation = null;
        }
        // The manager receives the ad container view and the preferences; consent information is
        // requested on every create, with the under-age flag off.
        ConsentManager manager = new ConsentManager(this, findViewById(R.id.ad_view_container), this.preferences);
        this.consentManager = manager;
        Log.d("-Ad-", "ADV: gestioneConsensoECaricaBanner()");
        Activity consentActivity = manager.activity;
        manager.consentInformation = UserMessagingPlatform.getConsentInformation(consentActivity);
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
                .build();
        // ConsentUpdateListener instances serve as both the success listener and the failure
        // listener of the update request.
        manager.consentInformation.requestConsentInfoUpdate(consentActivity, parameters, new ConsentUpdateListener(manager), new ConsentUpdateListener(manager));
        // The banner is loaded here only if canRequestAds already returns true right after the
        // update request is sent, which can reflect consent stored in an earlier session.
        if (manager.consentInformation.canRequestAds()) {
            Log.d("-Ad-", "ADV: consenso raccolto");
            manager.loadBanner();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findViewById(R.id.main_button).setOnClickListener(new MainClickListener(this, 0));
        this.drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle links the toolbar's navigation button to the drawer; syncState matches its
        // indicator to the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Runs after the preferences and drawerLayout are assigned, which later callbacks such as
        // handleLocationUpdate and onNavigationItemSelected depend on.
        startLocationTracking();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        MaxAdView maxAdView;
        ConsentManager manager = this.consentManager;
        // The banner view is destroyed only if the consent manager created one.
        if (manager != null && (maxAdView = manager.adView) != null) {
            maxAdView.destroy();
        }
        // Updates still registered are removed, so the service no longer calls into this activity.
        removeLocationUpdates();
        super.onDestroy();
    }

    // Opens the mail chooser for the feedback mail; also used by the info screen's feedback button
    public static void sendFeedback(Activity activity) {
        // SENDTO with a bare mailto URI limits the chooser to mail apps; the recipient goes in
        // EXTRA_EMAIL as a one-element array.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        PackageInfo packageInfo = null;
        // If the package lookup fails, packageInfo stays null and the subject ends in "ver. nd"
        // instead of the version name.
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name) + " - ver. " + (packageInfo != null ? packageInfo.versionName : "nd"));
        // An ActivityNotFoundException from starting the chooser is caught and reported with a
        // toast.
        try {
            startActivitySafely(activity, Intent.createChooser(intent, activity.getString(R.string.feedback_scegli)));
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(activity, R.string.nessuna_app_mail);
        }
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Settings, info, feedback and share each close the drawer and return true. Privacy shows
        // the form and then falls through to the shared tail, which closes the drawer and returns
        // false, as it also does for unknown items. Exit calls onBackPressed without closing the
        // drawer.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_settings) {
            startActivitySafely(this, new Intent(this, ImpostazioniActivity.class));
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else if (itemId == R.id.nav_info) {
            startActivitySafely(this, new Intent(this, InfoActivity.class));
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else if (itemId == R.id.nav_feedback) {
            sendFeedback(this);
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else if (itemId == R.id.nav_share) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            // Any exception while building the share text leaves shareIntent null, which leads to
            // the error toast instead of the chooser.
            try {
                shareIntent.setType("text/plain");
                // The text joins five strings in order: the start, the app name, the centre part,
                // the link and the end.
                shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.condividi_inizio) + getString(R.string.app_name) + getString(R.string.condividi_centro) + getString(R.string.condividi_link) + getString(R.string.condividi_fine));
                shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            } catch (Exception e) {
                shareIntent = null;
            }
            if (shareIntent != null) {
                startActivitySafely(this, Intent.createChooser(shareIntent, getString(R.string.condividi_scegli)));
            } else {
                ToastHelper.show(this, R.string.errore_condivisione);
            }
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else if (itemId == R.id.nav_privacy) {
            ConsentManager manager = this.consentManager;
            Log.d("-Ad-", "ADV: gestioneConsenso()");
            // Relies on consentManager having been assigned in onCreate.
            UserMessagingPlatform.showPrivacyOptionsForm(manager.activity, new PrivacyFormListener(manager));
        } else if (itemId == R.id.nav_exit) {
            onBackPressed();
            return true;
        }
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onPause() {
        super.onPause();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MappaGoogleFragment mappaGoogleFragment;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result counts, which is the fine permission that
        // startLocationTracking requested; a denial or an empty result array does nothing.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The second call reuses the objects built on the first call and now reaches the
            // settings check.
            startLocationTracking();
            // The map fragment is looked up as a child of the primary navigation fragment, under
            // the nav_host_fragment id.
            Fragment primaryNavigationFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
            // The map fragment may be absent or its map not ready yet; the permission is checked
            // again before enableMyLocation() is called.
            if (primaryNavigationFragment != null && (mappaGoogleFragment = (MappaGoogleFragment) primaryNavigationFragment.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment)) != null && mappaGoogleFragment.googleMap != null && (ContextCompat.checkSelfPermission(mappaGoogleFragment.mainActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mappaGoogleFragment.mainActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                mappaGoogleFragment.googleMap.enableMyLocation();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onResume() {
        super.onResume();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onStart() {
        super.onStart();
        // Hides the status and navigation bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the window stops fitting system windows, and a swipe shows the
            // hidden bars for a short time. Any exception is recorded to Crashlytics and the
            // method returns.
            try {
                Window window = getWindow();
                WindowInsetsController insetsController = window.getInsetsController();
                window.setDecorFitsSystemWindows(false);
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    return;
                }
                return;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
        }
        // Older releases fall back to setting system UI visibility flags on the decor view; this
        // happens only if the decor view could be obtained.
        View decorView;
        try {
            decorView = getWindow().getDecorView();
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            return;
        }
        decorView.setSystemUiVisibility(5894);
    }

    // Stores a received location; after a settings-triggered request the updates are unregistered once
    public static void handleLocationUpdate(MainActivity activity, Location location) {
        // A null location is ignored. The flag is cleared before removeLocationUpdates, so only
        // the first location after a settings resolution unregisters updates.
        if (location != null) {
            // Any exception in this block is recorded to Crashlytics instead of reaching the
            // caller.
            try {
                if (activity.awaitingLocationSettings) {
                    activity.awaitingLocationSettings = false;
                    activity.removeLocationUpdates();
                }
                // The holder is updated before the preferences write, which apply() commits
                // asynchronously; onCreate reads these two keys back at the next start.
                LastLocationHolder.lastLocation = location;
                activity.preferences.edit().putString("PREF_POSIZIONE_LAT", String.valueOf(location.getLatitude()))
                        .putString("PREF_POSIZIONE_LON", String.valueOf(location.getLongitude())).apply();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
