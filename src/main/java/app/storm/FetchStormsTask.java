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
    public final Object doInBackground(Object[] objArr) {
        HashMap hashMap = new HashMap();
        try {
            hashMap = parseFeed("https://www.nhc.noaa.gov/gis/kml/nhc_active.kml", "uragani_noaa.xsl");
            HashMap parseFeed2 = parseFeed("https://www.gdacs.org/xml/rss_tc_7d.xml", "uragani_gdacs.xsl");
            if (parseFeed2 != null && !parseFeed2.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) parseFeed2.entrySet()) {
                    if (!hashMap.containsKey(entry.getKey()) || hashMap.get(entry.getKey()) == null) {
                        hashMap.put((String) entry.getKey(), (HurricaneData) entry.getValue());
                    }
                }
            }
            HashMap parseFeed3 = parseFeed("https://agora.ex.nii.ac.jp/digital-typhoon/kml/typhoon/latest.en.kml", "uragani_nii.xsl");
            if (parseFeed3 != null && !parseFeed3.isEmpty()) {
                for (Map.Entry entry2 : (Set<Map.Entry>) parseFeed3.entrySet()) {
                    HurricaneData hurricaneData = (HurricaneData) hashMap.get(entry2.getKey());
                    if (hurricaneData != null) {
                        if (hurricaneData.name == null || hurricaneData.name.isEmpty()) {
                            HurricaneData hurricaneData2 = (HurricaneData) entry2.getValue();
                            if (hurricaneData2.name != null && !hurricaneData2.name.isEmpty()) {
                                hurricaneData.name = hurricaneData2.name;
                                hurricaneData.trackUrl = hurricaneData2.trackUrl;
                            }
                        }
                        if (hurricaneData.pressure == null || hurricaneData.pressure.isEmpty()) {
                            HurricaneData hurricaneData3 = (HurricaneData) entry2.getValue();
                            if (hurricaneData3.pressure != null && !hurricaneData3.pressure.isEmpty()) {
                                hurricaneData.pressure = hurricaneData3.pressure;
                            }
                        }
                    } else {
                        hashMap.put((String) entry2.getKey(), (HurricaneData) entry2.getValue());
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return hashMap;
    }

    @Override
    public final void onPostExecute(Object obj) {
        HashMap hashMap = (HashMap) obj;
        Log.d("TEST RssService", "POST EXECUTE");
        if (isCancelled()) {
            return;
        }
        try {
            StormMapListener uraganiAsyncTAskListener = this.fragment;
            if (uraganiAsyncTAskListener != null) {
                ((MappaGoogleFragment) uraganiAsyncTAskListener).setHurricanes(hashMap);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("UraganiAsyncTAsk:onPostExecute(): xxx null."));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final HashMap parseFeed(String str, String function) {
        Log.d("TEST", "UraganiAsyncTask:parsingFileXml ".concat(str));
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        HurricaneXmlHandler hurricaneXmlHandler = null;
        try {
            String url;
            if (str.contains("?")) {
                url = str.concat("&ddd=") + Calendar.getInstance().getTimeInMillis();
            } else {
                url = str.concat("?ddd=") + Calendar.getInstance().getTimeInMillis();
            }
            SAXParserFactory newInstance = SAXParserFactory.newInstance();
            newInstance.setValidating(false);
            // HurricaneXmlHandler reads local names, which a parser gives only when namespace aware.
            newInstance.setNamespaceAware(true);
            XMLReader xmlReader = newInstance.newSAXParser().getXMLReader();
            URL url2 = new URL(url);
            hurricaneXmlHandler = new HurricaneXmlHandler();
            xmlReader.setContentHandler(hurricaneXmlHandler);
            httpURLConnection = HttpConnections.connect(url2);
            inputStream = httpURLConnection.getInputStream();
            // A failed transform gives no file, and so no storms from this feed.
            File transformed = applyXsl(inputStream, function);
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

    public final File applyXsl(InputStream input, String fileName) {
        Log.d("TEST RssService", "RssService::applicaXSL");
        File file = null;
        try {
            Context context = ((MappaGoogleFragment) this.fragment).getContext();
            if (context != null) {
                TransformerFactory newInstance = TransformerFactory.newInstance();
                Transformer newTransformer;
                try (InputStream xsl = context.getAssets().open(fileName)) {
                    newTransformer = newInstance.newTemplates(new StreamSource(xsl)).newTransformer();
                }
                file = new File(context.getDir("dati", 0).getAbsoluteFile() + File.separator + "output.xml");
                newTransformer.transform(new StreamSource(input), new StreamResult(file));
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
