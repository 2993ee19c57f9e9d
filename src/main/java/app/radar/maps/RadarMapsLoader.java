/*
 * Downloads the list of available weather map frames in the background, retrying up to five times,
 * and passes it to the map fragment on the main thread. parseMapList reads radar "past" frames and
 * satellite "infrared" frames into one WeatherMapEntry per timestamp, through parsePast,
 * parseInfrared and parseEntry. A radar frame and a satellite frame with the same time therefore
 * share an entry. doInBackground then sorts the entries newest first and fills missing paths from
 * neighbouring frames. A parse or network failure is recorded with Crashlytics and leads to a
 * retry, or to null after the last attempt.
 */
package app.radar.maps;

import android.os.AsyncTask;
import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class RadarMapsLoader
        extends AsyncTask<Void, Void, ArrayList<WeatherMapEntry>> {
    /**
     * Declared as StormMapListener, but onPostExecute casts it to MappaGoogleFragment, so only
     * that fragment may be stored here.
     */
    public final StormMapListener fragment;

    public RadarMapsLoader(MappaGoogleFragment mappaGoogleFragment) {
        this.fragment = mappaGoogleFragment;
    }

    // kind is 1 for radar frames and 2 for satellite frames; entries sharing a time are merged.
    public static void parseEntry(JsonReader jsonReader, HashMap<Long, WeatherMapEntry> entriesByTime, int kind) throws IOException {
        WeatherMapEntry weatherMapEntry = new WeatherMapEntry();
        // Only "time" and "path" are read; every other key's value is skipped so the reader stays
        // positioned on the next name.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            if (key.equals("time")) {
                weatherMapEntry.time = jsonReader.nextLong();
                continue;
            }
            if (key.equals("path")) {
                if (kind == 1) {
                    weatherMapEntry.radarPath = jsonReader.nextString();
                    continue;
                }
                if (kind != 2) continue;
                weatherMapEntry.satellitePath = jsonReader.nextString();
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // A later object with an already seen time only adds its non-empty paths to the first
        // entry, whose formatted time is kept. For example, a radar frame at time 60 with path "r"
        // followed by a satellite frame at time 60 with path "s" gives one entry holding both.
        if (entriesByTime.containsKey(weatherMapEntry.time)) {
            WeatherMapEntry existing = entriesByTime.get(weatherMapEntry.time);
            if (existing == null) return;
            String path = weatherMapEntry.radarPath;
            if (path != null && !path.isEmpty()) {
                existing.radarPath = weatherMapEntry.radarPath;
            }
            if ((path = weatherMapEntry.satellitePath) == null) return;
            if (path.isEmpty()) return;
            existing.satellitePath = weatherMapEntry.satellitePath;
            return;
        }
        // time is in seconds, so 60 becomes 60000 ms before formatting.
        Date date = new Date(weatherMapEntry.time * 1000L);
        // A medium date and a short time, in the default locale.
        weatherMapEntry.formattedTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
        entriesByTime.put(weatherMapEntry.time, weatherMapEntry);
    }

    /**
     * Within the "radar" object only the "past" array is read, each element as a radar frame;
     * other keys are skipped.
     */
    public static void parsePast(JsonReader jsonReader, HashMap<Long, WeatherMapEntry> entriesByTime) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (jsonReader.nextName().equals("past")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    RadarMapsLoader.parseEntry(jsonReader, entriesByTime, 1);
                }
                jsonReader.endArray();
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }

    /**
     * Within the "satellite" object only the "infrared" array is read, each element as a satellite
     * frame; other keys are skipped.
     */
    public static void parseInfrared(JsonReader jsonReader, HashMap<Long, WeatherMapEntry> entriesByTime) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (jsonReader.nextName().equals("infrared")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    RadarMapsLoader.parseEntry(jsonReader, entriesByTime, 2);
                }
                jsonReader.endArray();
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }

    /**
     * Returns the merged entries in HashMap order, unsorted. Any exception inside the try,
     * including malformed JSON, is recorded and gives null. Closing the JsonReader in finally also
     * closes the connection's input stream.
     */
    public static ArrayList<WeatherMapEntry> parseMapList(InputStream inputStream) throws IOException {
        HashMap<Long, WeatherMapEntry> entriesByTime = new HashMap<Long, WeatherMapEntry>();
        JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                if (key.equals("radar")) {
                    RadarMapsLoader.parsePast(jsonReader, entriesByTime);
                } else if (key.equals("satellite")) {
                    RadarMapsLoader.parseInfrared(jsonReader, entriesByTime);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new ArrayList<WeatherMapEntry>(entriesByTime.values());
        }
        catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        finally {
            jsonReader.close();
        }
        return null;
    }

    @Override
    public final ArrayList<WeatherMapEntry> doInBackground(Void ... voidArray) {
        int attempts = 0;
        ArrayList<WeatherMapEntry> entries = null;
        do {
            // Allows at most five attempts; attempts only grows after a failed attempt and its
            // pause.
            if (attempts >= 5) break;
            try {
                Log.d("MappeDisponibili", "url mappe disponibilli: https://api.rainviewer.com/public/weather-maps.json");
                URLConnection connection = (HttpURLConnection)new URL("https://api.rainviewer.com/public/weather-maps.json").openConnection();
                // Only the connect timeout is set; reading uses the connection's default timeout.
                connection.setConnectTimeout(60000);
                connection.setUseCaches(false);
                entries = RadarMapsLoader.parseMapList(connection.getInputStream());
                // Fewer than three entries counts as a failure and triggers a retry. The check
                // also guarantees that the last entry has a neighbour at index - 1 below.
                if (entries != null && entries.size() >= 3) {
                    Collections.sort(entries, new TimeDescComparator());
                    // Frames missing a path borrow it from a neighbouring frame.
                    for (int index = entries.size() - 1; index >= 0; --index) {
                        // The loop runs from the oldest entry to the newest. Each entry but the
                        // oldest copies from index + 1, the next older entry, which is already
                        // filled, so a path carries forward to newer frames; the oldest copies
                        // from index - 1. With satellite paths null, "s", null from newest to
                        // oldest, all three end up "s".
                        WeatherMapEntry weatherMapEntry = entries.get(index);
                        if (weatherMapEntry == null) continue;
                        String path;
                        if (index < entries.size() - 1) {
                            if ((path = weatherMapEntry.satellitePath) == null || path.isEmpty()) {
                                weatherMapEntry.satellitePath = entries.get(index + 1).satellitePath;
                            }
                            if ((path = weatherMapEntry.radarPath) != null) {
                                if (!path.isEmpty()) continue;
                            }
                            weatherMapEntry.radarPath = entries.get(index + 1).radarPath;
                            continue;
                        }
                        if ((path = weatherMapEntry.satellitePath) == null || path.isEmpty()) {
                            weatherMapEntry.satellitePath = entries.get(index - 1).satellitePath;
                        }
                        if ((path = weatherMapEntry.radarPath) != null) {
                            if (!path.isEmpty()) continue;
                        }
                        weatherMapEntry.radarPath = entries.get(index - 1).radarPath;
                    }
                } else {
                    entries = null;
                }
            }
            catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                entries = null;
            }
            try {
                // A successful parse leaves the loop; otherwise the thread sleeps 700 ms before
                // the next attempt.
                if (entries != null) break;
                Thread.sleep(700L);
                ++attempts;
            }
            catch (InterruptedException interruptedException) {
                FirebaseCrashlytics.getInstance().recordException(interruptedException);
                break;
            }
        } while (true);
        return entries;
    }

    /**
     * Runs on the main thread and hands the list to buildFrames with false; the list is null when
     * every attempt failed.
     */
    @Override
    public final void onPostExecute(ArrayList<WeatherMapEntry> entries) {
        ((MappaGoogleFragment) this.fragment).buildFrames(entries, false);
    }
}
