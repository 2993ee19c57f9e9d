/*
 * Gathers current storms from three feeds in the background and passes the merged map to the map
 * fragment. Each feed goes through parseFeed, which downloads it with a cache-busting query
 * parameter, rewrites it with an XSL asset into output.xml and SAX-parses that file with
 * HurricaneXmlHandler. doInBackground merges the NOAA, GDACS and NII results in that order.
 * Earlier feeds take precedence, and later ones only add storms or fill empty fields.
 * onPostExecute delivers the map unless the task was cancelled.
 */
package app.storm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.radar.maps.StormMapListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import network.HttpConnections;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class FetchStormsTask extends AsyncTask {
    public final StormMapListener fragment;

    public FetchStormsTask(StormMapListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreExecute() {
        Log.d("TEST RssService", "PRE EXECUTE");
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Starts empty, so a runtime exception from the first parseFeed call still returns an
        // empty map rather than null.
        HashMap storms = new HashMap();
        try {
            // NOAA entries form the base. This map is changed in place and returned, so a later
            // exception still returns everything merged up to that point.
            storms = parseFeed("https://www.nhc.noaa.gov/gis/kml/nhc_active.kml", "uragani_noaa.xsl");
            HashMap gdacsStorms = parseFeed("https://www.gdacs.org/xml/rss_tc_7d.xml", "uragani_gdacs.xsl");
            if (gdacsStorms != null && !gdacsStorms.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) gdacsStorms.entrySet()) {
                    // A GDACS storm is added only when its key is missing or maps to null. For
                    // example, NOAA keys A and GDACS keys A, B keep NOAA's A and add B.
                    if (!storms.containsKey(entry.getKey()) || storms.get(entry.getKey()) == null) {
                        storms.put((String) entry.getKey(), (HurricaneData) entry.getValue());
                    }
                }
            }
            HashMap niiStorms = parseFeed("https://agora.ex.nii.ac.jp/digital-typhoon/kml/typhoon/latest.en.kml", "uragani_nii.xsl");
            if (niiStorms != null && !niiStorms.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) niiStorms.entrySet()) {
                    HurricaneData storm = (HurricaneData) storms.get(entry.getKey());
                    if (storm != null) {
                        // For a storm already present, NII fills the name only when it is null or
                        // empty. It then also replaces trackUrl with NII's, even if an earlier
                        // feed had set one.
                        if (storm.name == null || storm.name.isEmpty()) {
                            HurricaneData niiStorm = (HurricaneData) entry.getValue();
                            if (niiStorm.name != null && !niiStorm.name.isEmpty()) {
                                storm.name = niiStorm.name;
                                storm.trackUrl = niiStorm.trackUrl;
                            }
                        }
                        // Pressure is filled apart from the name, again only from a non-empty NII
                        // value.
                        if (storm.pressure == null || storm.pressure.isEmpty()) {
                            HurricaneData niiStorm = (HurricaneData) entry.getValue();
                            if (niiStorm.pressure != null && !niiStorm.pressure.isEmpty()) {
                                storm.pressure = niiStorm.pressure;
                            }
                        }
                    } else {
                        // Storms that only NII reports are added as they are.
                        storms.put((String) entry.getKey(), (HurricaneData) entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return storms;
    }

    @Override
    public final void onPostExecute(Object result) {
        HashMap storms = (HashMap) result;
        Log.d("TEST RssService", "POST EXECUTE");
        // Runs on the UI thread; a cancelled task drops the result, while an empty map is still
        // delivered.
        if (isCancelled()) {
            return;
        }
        try {
            StormMapListener listener = this.fragment;
            if (listener != null) {
                ((MappaGoogleFragment) listener).setHurricanes(storms);
            } else {
                // A null listener is reported as a recorded exception rather than thrown.
                FirebaseCrashlytics.getInstance().recordException(new Exception("UraganiAsyncTAsk:onPostExecute(): xxx null."));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the storms that HurricaneXmlHandler collected from one feed, or an empty map when no
     * handler remains. Other caught failures keep the handler, so a parse that fails partway
     * returns the entries read before the failure.
     */
    public final HashMap parseFeed(String feedUrl, String xslName) {
        Log.d("TEST", "UraganiAsyncTask:parsingFileXml ".concat(feedUrl));
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        HurricaneXmlHandler hurricaneXmlHandler = null;
        try {
            String stampedUrl;
            // Appends ddd= and the current time in milliseconds, joined with & when the URL
            // already has a query and with ? otherwise, so each request URL is distinct.
            if (feedUrl.contains("?")) {
                stampedUrl = feedUrl.concat("&ddd=") + Calendar.getInstance().getTimeInMillis();
            } else {
                stampedUrl = feedUrl.concat("?ddd=") + Calendar.getInstance().getTimeInMillis();
            }
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(false);
            // HurricaneXmlHandler reads local names, which a parser gives only when namespace aware.
            factory.setNamespaceAware(true);
            XMLReader xmlReader = factory.newSAXParser().getXMLReader();
            URL url = new URL(stampedUrl);
            hurricaneXmlHandler = new HurricaneXmlHandler();
            xmlReader.setContentHandler(hurricaneXmlHandler);
            httpURLConnection = HttpConnections.connect(url);
            inputStream = httpURLConnection.getInputStream();
            // A failed transform gives no file, and so no storms from this feed.
            File transformed = applyXsl(inputStream, xslName);
            if (transformed != null) {
                try (FileInputStream xml = new FileInputStream(transformed)) {
                    xmlReader.parse(new InputSource(xml));
                }
            }
            Log.e("ASYNC", "PARSING FINISHED");
        } catch (SocketTimeoutException e2) {
            Log.e("RssService", "SocketTimeoutException: " + e2.getMessage());
            // Em timeout nenhum dado parcial é devolvido.
            hurricaneXmlHandler = null;
        } catch (IOException e7) {
            FirebaseCrashlytics.getInstance().recordException(e7);
        } catch (SAXException e9) {
            // A malformed document is only logged, and any results already read are kept.
            Log.e("RssService", "SAXException: " + e9.getMessage());
        } catch (ParserConfigurationException e11) {
            FirebaseCrashlytics.getInstance().recordException(e11);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
            }
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e4) {
                    FirebaseCrashlytics.getInstance().recordException(e4);
                }
            }
        }
        if (hurricaneXmlHandler == null) {
            return new HashMap();
        }
        return hurricaneXmlHandler.hurricanes;
    }

    /**
     * Runs the same transform as FetchKmlTask but always writes to output.xml, so each feed
     * overwrites the file from the one before. This works because parseFeed reads the file
     * completely before the next feed is fetched. Returns null when the fragment has no Context or
     * the transform fails.
     */
    public final File applyXsl(InputStream input, String xslName) {
        Log.d("TEST RssService", "RssService::applicaXSL");
        File file = null;
        try {
            Context context = ((MappaGoogleFragment) this.fragment).getContext();
            if (context != null) {
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer;
                try (InputStream xsl = context.getAssets().open(xslName)) {
                    transformer = factory.newTemplates(new StreamSource(xsl)).newTransformer();
                }
                file = new File(context.getDir("dati", Context.MODE_PRIVATE).getAbsoluteFile() + File.separator + "output.xml");
                transformer.transform(new StreamSource(input), new StreamResult(file));
            }
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), TransformerConfigurationException");
        } catch (TransformerFactoryConfigurationError e2) {
            e2.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), TransformerFactoryConfigurationError");
        } catch (TransformerException e3) {
            e3.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), TransformerException");
        } catch (IOException e4) {
            e4.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), IOException");
        }
        return file;
    }
}
