/*
 * Backs three unrelated jobs with one pair of fields whose types depend on the constructor call:
 * filling a storm info window view from a marker-to-storm map, storing and reading the
 * installation entry as JSON in the app's files directory, and handling the result of a review
 * info request. Each method casts data and target to the type its job needs, so calling a method
 * on an instance built for another job throws ClassCastException. The persistence methods share
 * the lazily created installation file, which saveInstallation replaces through a temporary file
 * and loadInstallation reads back with defaults for missing values.
 */
package app.location.internal;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.t4;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.galsatro.InfoWindowProvider;
import app.storm.HurricaneData;
import builders.InstallationEntryBuilder;
import core.CoreApp;
import installations.InstallationEntry;
import installations.RegistrationStatus;
import it.mic.radar.R;
import overlay.Marker;
import reviewcodes.ReviewErrorCodes;
import reviewflow.ReviewCompletionListener;
import reviewinfo.ReviewInfoData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// Serves three roles depending on the constructor used: info window for storm markers,
// persistence of the installation entry, and completion handler of the in-app review flow.
public final class AppReviewHelper implements OnCompleteListener, InfoWindowProvider {

    /**
     * Set once by a constructor: either the marker-to-HurricaneData HashMap for getInfoWindow, or
     * the CoreApp whose files directory and persistence key locate the installation file.
     */
    public final Object data;
    /**
     * Can change after construction: it holds the info window View, the object whose field d
     * onComplete compares against, or the installation File that getInstallationFile caches after
     * its first call.
     */
    public Object target;

    /**
     * Leaves target null so that the first getInstallationFile call builds the file path.
     */
    public AppReviewHelper(CoreApp app) {
        this.data = app;
    }

    public AppReviewHelper(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        HashMap infoWindows = (HashMap) data;
        // A marker with no entry in the map gets null, and the view is left untouched.
        if (infoWindows.get(marker) == null) {
            return null;
        }
        HurricaneData tempestaSelezionata = (HurricaneData) infoWindows.get(marker);
        if (tempestaSelezionata == null) {
            return null;
        }

        ((TextView) ((View) target).findViewById(R.id.tempesta_nome)).setText(tempestaSelezionata.name);

        ((TextView) ((View) target).findViewById(R.id.tempesta_distanza)).setText(tempestaSelezionata.movement);

        ((TextView) ((View) target).findViewById(R.id.tempesta_data)).setText(tempestaSelezionata.date);

        ((TextView) ((View) target).findViewById(R.id.tempesta_ore)).setText(tempestaSelezionata.pressure);
        ((TextView) ((View) target).findViewById(R.id.tempesta_velocita)).setText(tempestaSelezionata.maxWind);
        ((TextView) ((View) target).findViewById(R.id.tempesta_vento)).setText(tempestaSelezionata.wind);

        // The maximum-wind row is hidden when the value is missing or empty, or when it is the
        // same text as pressure; for example, maxWind and pressure both "120 km/h" hide the row so
        // the figure is not shown twice.
        String tempestaVelocita = tempestaSelezionata.maxWind;
        if (tempestaVelocita == null || tempestaVelocita.isEmpty() || tempestaSelezionata.maxWind.equals(tempestaSelezionata.pressure)) {
            ((View) target).findViewById(R.id.tempesta_velocita_linearlayout).setVisibility(View.GONE);
        } else {
            ((View) target).findViewById(R.id.tempesta_velocita_linearlayout).setVisibility(View.VISIBLE);
        }

        // The wind row follows the same rule without the pressure comparison.
        String tempestaVento = tempestaSelezionata.wind;
        if (tempestaVento == null || tempestaVento.isEmpty()) {
            ((View) target).findViewById(R.id.tempesta_vento_linearlayout).setVisibility(View.GONE);
        } else {
            ((View) target).findViewById(R.id.tempesta_vento_linearlayout).setVisibility(View.VISIBLE);
        }

        // Categories 1 to 5 each pick a flag drawable; 0, negative values and values above 5 keep
        // resource 0.
        int resourceIcon = 0;

        switch (tempestaSelezionata.category) {
            case 5:
                resourceIcon = R.drawable.bandiera_cricoli;
                break;
            case 4:
                resourceIcon = R.drawable.bandiera_rossa;
                break;
            case 3:
                resourceIcon = R.drawable.bandiera_arancione;
                break;
            case 2:
                resourceIcon = R.drawable.bandiera_gialla;
                break;
            case 1:
                resourceIcon = R.drawable.bandiera_verde;
                break;
            case 0:
                resourceIcon = 0;
                break;
            default:
                break;
        }
        ImageView bandieraAllarme = ((View) target).findViewById(R.id.tempesta_bandiera_allarme);
        bandieraAllarme.setImageResource(resourceIcon);
        // The risk icon depends only on category being positive, so a category of 7 shows the risk
        // icon and text with no flag.
        if (tempestaSelezionata.category > 0) {
            ((ImageView) ((View) target).findViewById(R.id.tempesta_rischio))
                    .setImageResource(R.drawable.pericolo);
            ((TextView) ((View) target).findViewById(R.id.tempesta_rischio_descrizione))
                    .setText(R.string.risk);
        } else {
            ((ImageView) ((View) target).findViewById(R.id.tempesta_rischio))
                    .setImageResource(R.drawable.effigie);
            ((TextView) ((View) target).findViewById(R.id.tempesta_rischio_descrizione))
                    .setText(R.string.no_risk);
        }
        return (View) target;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Double-checked creation: the first caller builds PersistedInstallation. plus the persistence
     * key plus .json under the files directory while holding this object's lock, and later callers
     * return the cached File without locking.
     */
    public File getInstallationFile() {
        if (((File) target) == null) {
            synchronized (this) {
                if (((File) target) == null) {
                    CoreApp app = (CoreApp) data;
                    app.checkNotDeleted();
                    File filesDir = app.applicationContext.getFilesDir();
                    StringBuilder sb = new StringBuilder();
                    sb.append("PersistedInstallation.");
                    sb.append(((CoreApp) data).getPersistenceKey());
                    sb.append(".json");
                    target = new File(filesDir, sb.toString());
                }
            }
        }
        return (File) target;
    }

    /**
     * Serializes every entry field, with status stored as its enum ordinal, then writes the JSON
     * as UTF-8 to a temporary file in the same directory and renames it over the installation
     * file, so the old file is replaced only after the new content is fully written.
     */
    public void saveInstallation(InstallationEntry entry) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("Fid", entry.fid);
            jSONObject.put("Status", entry.status.ordinal());
            jSONObject.put("AuthToken", entry.authToken);
            jSONObject.put("RefreshToken", entry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", entry.expiresInSecs);
            jSONObject.put("FisError", entry.fisError);
            CoreApp app = (CoreApp) data;
            app.checkNotDeleted();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
            // A failed write closes the stream and deletes the temporary file.
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                tempFile.delete();
                throw e;
            }
            // A failed rename becomes an IOException so that it reaches the same catch as write
            // errors; in both cases the method returns without telling the caller.
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
            return;
        } catch (JSONException | IOException e2) {

        }

    }

    /**
     * Reads the whole file into memory in 16384-byte chunks and parses it once the end of the
     * stream is reached; a missing file, a read error or bad JSON yields an empty object, so every
     * field falls back to its default.
     */
    public InstallationEntry loadInstallation() {
        JSONObject jSONObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            FileInputStream fileInputStream = new FileInputStream(getInstallationFile());
            try {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    if (read >= 0) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        jSONObject = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                }
            } catch (Throwable th) {
                // Closes the stream before rethrowing so that a read or parse failure does not
                // leave the file open.
                fileInputStream.close();
                throw th;
            }
            fileInputStream.close();
        } catch (IOException | JSONException jSONException) {
            jSONObject = new JSONObject();
        }
        // Defaults when a key is absent are null strings, status ordinal 0 and zero times, so an
        // empty file gives an entry with the first RegistrationStatus value.
        String fid = jSONObject.optString("Fid", null);
        int statusOrdinal = jSONObject.optInt("Status", 0);
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0);
        String fisError = jSONObject.optString("FisError", null);
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        // The builder starts with zero times and ATTEMPT_MIGRATION, and the values read above then
        // overwrite each of these.
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        // The stored ordinal indexes RegistrationStatus.values() directly, so it must be within
        // the enum's range or ArrayIndexOutOfBoundsException is thrown.
        builder.setRegistrationStatus(RegistrationStatus.values()[statusOrdinal]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    @Override
    public void onComplete(Task task) {
        // On success, compares the returned ReviewInfoData by reference with field d of the object
        // in target, turns the outcome into a new Task, and lets ReviewCompletionListener handle
        // that Task with this helper.
        if (task.isSuccessful()) {
            Log.d("TEST","inizio gestione recensione in-app");
            Task confronto;
            if (((ReviewInfoData) task.getResult()) != (ReviewInfoData) ((t4) target).d) {
                HashMap messages = ReviewErrorCodes.messages;
                // A mismatch becomes a ReviewException with code -2; its message appends the text
                // and name registered for -2, or nothing when the table has no entry, which gives
                // "Review Error(-2): ".
                Integer errorCode = -2;
                String errorDetail = !messages.containsKey(errorCode) ? ""
                        : (String) messages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrorCodes.codeNames.get(errorCode) + ")";
                String errorString = String.format(Locale.getDefault(), "Review Error(%d): %s", new Object[]{Integer.valueOf(-2), errorDetail});
                Status status = new Status(-2, errorString, null);
                confronto = Tasks.forException(new ReviewException(status));
            } else {
                // A matching result yields a Task that has already succeeded with null.
                confronto = Tasks.forResult(null);
            }
            confronto.addOnCompleteListener(new ReviewCompletionListener(this, 0));
        } else {
            // A failed request is only logged and reported to Crashlytics; no follow-up Task is
            // created.
            Log.d("TEST","Errore in fase di recensione");
            FirebaseCrashlytics.getInstance().recordException(new Exception("Errore in fase di gestione recensione in-app"));
        }
    }
}
