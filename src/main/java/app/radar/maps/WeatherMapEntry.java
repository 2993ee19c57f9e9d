/*
 * One map frame: its time in seconds, that time's display text, and its radar and satellite paths.
 */
package app.radar.maps;

public final class WeatherMapEntry {
    public long time;
    public String formattedTime;
    public String radarPath;
    public String satellitePath;
}
