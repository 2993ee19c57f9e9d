package app.storm;

/** One storm as read from the feeds by HurricaneXmlHandler. */
public final class HurricaneData {
    public String source;
    public String name;
    public String id;
    public double latitude;
    public double longitude;
    public String date;
    public String movement;
    public String pressure;
    public String wind;
    public String maxWind;
    /** The track's URL (KMZ from NOAA, XML from GDACS). */
    public String trackUrl;
    /** Saffir-Simpson category from the sustained wind, 0 below hurricane strength. */
    public int category;
    /** False when the date is older than a day, unreadable, or the wind is not positive. */
    public boolean active = true;
}
