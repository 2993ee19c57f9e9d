/*
 * Downloads a storm track from the URL given as the first execute parameter, turns it into XML
 * with an XSL asset in the background, and hands the resulting file to the map fragment when done.
 * For the gdacs source the response is transformed as it arrives. For any other source it is read
 * as a zip, and the first .kml entry is used. A failure leaves the result null, so onPostExecute
 * does nothing.
 */
package app.storm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.radar.maps.StormMapListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.mic.radar.ui.mappa.google.MappaGoogleFragment;

import network.HttpConnections;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public final class FetchKmlTask extends AsyncTask {
    /**
     * Start of the output file name, so tasks with different prefixes write to different files in
     * the app's dati directory.
     */
    public final String prefix;
    public final StormMapListener fragment;
    /**
     * Compared to "gdacs" to choose both the zip handling and the XSL asset.
     */
    public final String source;

    public FetchKmlTask(StormMapListener fragment, String prefix, String dataSource) {
        this.fragment = fragment;
        this.prefix = prefix;
        this.source = dataSource;
    }

    @Override
    public final void onPreExecute() {
        Log.d("TEST ConoUragano", "PRE EXECUTE");
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HttpURLConnection httpURLConnection = null;
        File file = null;
        InputStream inputStream = null;
        // params[0] must be a String URL; this read sits outside the try, so a bad value is thrown
        // rather than recorded.
        String trackUrl = (String) params[0];
        try {
            httpURLConnection = HttpConnections.connect(new URL(trackUrl));
            inputStream = httpURLConnection.getInputStream();
            // Fora do GDACS o conteúdo é um zip: usa o primeiro arquivo .kml dele.
            if (!this.source.equals("gdacs")) {
                ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    if (!nextEntry.isDirectory() && nextEntry.getName().endsWith("kml")) {
                        // Wraps the zip stream itself, which now returns only the current entry's
                        // bytes, so the transform sees just that KML document.
                        inputStream = new BufferedInputStream(zipInputStream);
                        break;
                    }
                }
            }
            file = this.source.equals("gdacs") ? applyXsl(inputStream, "uragano_cono_gdacs.xsl") : applyXsl(inputStream, "uragano_cono.xsl");
        } catch (Exception e) {
            Log.d("TEST", e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Closing the outermost stream also closes the zip and connection streams under it;
            // close errors are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return file;
    }

    @Override
    public final void onPostExecute(Object result) {
        File file = (File) result;
        Log.d("TEST ConoUragano", "POST EXECUTE");
        // Runs on the UI thread; a cancelled task or a failed download loads nothing.
        if (isCancelled() || file == null) {
            return;
        }
        try {
            ((MappaGoogleFragment) this.fragment).loadLayerFromFile(file);
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    /**
     * Compiles the named asset stylesheet, writes the transform of inputStream to
     * prefix_output_cono.xml in the private dati directory and returns that file. Any existing
     * file of that name is overwritten. Returns null when the fragment has no Context or the
     * transform fails with one of the caught errors.
     */
    public final File applyXsl(InputStream inputStream, String xslName) {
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
                file = new File(context.getDir("dati", Context.MODE_PRIVATE).getAbsoluteFile() + File.separator + this.prefix + "_output_cono.xml");
                transformer.transform(new StreamSource(inputStream), new StreamResult(file));
            }
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), TransformerConfigurationException");
        } catch (TransformerFactoryConfigurationError e) {
            e.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), TransformerFactoryConfigurationError");
        } catch (TransformerException e) {
            e.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), TransformerException");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ASYNC", "ERRORE: applicaXSL(), IOException");
        }
        return file;
    }
}
