package it.mic.radar.info;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.t4;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import it.mic.radar.R;

import listeners.ButtonClickListener;

import app.location.internal.AppReviewHelper;

import review.ReviewFlowInfo;

/**
 * Activity di informazioni.
 */
public class InfoActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * Inizializza il ciclo di vita dell'Activity, impostando il layout da utilizzare,
     * la toolbar, i pulsanti e il contenuto del WebView.
     *
     * @param savedInstanceState Stato dell'istanza salvato per ricreare l'Activity a partire da uno stato precedente.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_info );

        // custom toolbar
        Toolbar toolbar = findViewById( R.id.toolbar );

        if (toolbar != null) {
            // make sure title is white
            toolbar.setTitleTextColor( Color.WHITE );
            toolbar.setSubtitleTextColor( Color.WHITE );
            // set application version in toolbar
            String appVersion = null;
            PackageInfo packageInfo;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch ( PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A missing package only drops the version subtitle; the toolbar is still
                // installed.
                packageInfo = null;
            }
            if (packageInfo != null) {
                appVersion = packageInfo.versionName;
            }
            if (appVersion != null) {
                toolbar.setSubtitle("Ver. " + appVersion);
            }

            // getSupportActionBar() returns this toolbar only after this call, so it must come
            // before enabling the back button.
            setSupportActionBar( toolbar );
            // show the back button
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        }

        webView = findViewById( R.id.webview );
        // The asset file name comes from a string resource, so each resource configuration can
        // point to its own page.
        webView.loadUrl( "file:///android_asset/info/" + getResources().getString( R.string.aggiornamento_sitoweb ) );

        Button btnFeedback = findViewById( R.id.btnFeedback );
        // Each button gets its own listener instance, distinguished by the code 0 or 1.
        btnFeedback.setOnClickListener( new ButtonClickListener( this, 0) );

        Button btnPrivacyPolicy = findViewById( R.id.btnPrivacyPolicy );
        btnPrivacyPolicy.setOnClickListener( new ButtonClickListener( this, 1 ) );

    }

    /**
     * Gestisce il ciclo di vita dell'Activity quando la quest'ultima viene distrutta in modo definitivo.
     */
    @Override
    public final void onDestroy() {

        // Runs before super.onDestroy(); webView is assigned unconditionally in onCreate, so it is
        // non-null here.
        webView.destroy();

        super.onDestroy();

    }

    /**
     * Gestisce il ciclo di vita dell'Activity quando la quest'ultima viene messa in pausa.
     */
    @Override
    public final void onPause() {

        // The WebView is paused before the activity and, in onResume, resumed after it, mirroring
        // the lifecycle order.
        webView.onPause();

        super.onPause();

    }

    /**
     * Gestisce il ciclo di vita dell'Activity quando la quest'ultima riprende la propria esecuzione.
     */
    @Override
    public final void onResume() {

        super.onResume();

        webView.onResume();

    }

    /**
     * Gestisce il ciclo di vita dell'Activity all'avvio.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // Inizializzazione del gestore delle recensioni.
        t4 reviewManagerCompat = new t4(this, 25);
        // Creazione di una PendingIntent temporaneo e vuoto.
        PendingIntent emptyPendingIntent = PendingIntent.getBroadcast((Context) reviewManagerCompat.c, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Creazione dell'oggetto ReviewFlowInfo con il PendingIntent vuoto.
        ReviewFlowInfo flowObject = new ReviewFlowInfo(emptyPendingIntent, false);
        // Memorizzazione dell'oggetto nel gestore.
        reviewManagerCompat.d = flowObject;
        // Creazione di un Task già completato con l'oggetto.
        Task reviewInfoTask = Tasks.forResult(reviewManagerCompat.d);
        // Aggiunta del listener di completamento.
        reviewInfoTask.addOnCompleteListener(new AppReviewHelper(reviewManagerCompat, this));

    }

}
