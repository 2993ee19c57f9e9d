/*
 * SAX callback handler that turns a feed of hurricane records into HurricaneData objects,
 * collected in a map keyed by storm name. startElement clears the shared text buffer, characters
 * accumulates element text into it, and endElement copies that text into the matching field of the
 * record being built. Nothing is recorded until the first u element opens, and each closing u
 * stores the record and starts a fresh one. parseWind converts wind strings to mph and km/h and
 * also derives the storm category.
 */
package app.storm;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import dates.DateFormats;

public final class HurricaneXmlHandler extends DefaultHandler {
    /**
     * Record being filled; it is replaced by a new instance each time a u element closes.
     */
    public HurricaneData current = new HurricaneData();
    /**
     * Maps storm name to HurricaneData; a repeated name overwrites the earlier record but still
     * counts toward the limit.
     */
    public final HashMap hurricanes = new HashMap();
    public boolean inHurricane = false;
    public int count = 0;
    /**
     * Text of the current element, reset at every start tag.
     */
    public final StringBuffer text = new StringBuffer();

    /**
     * Converts a wind string to whole mph and km/h. With maxWind set, only the maximum-wind text
     * is stored; otherwise the sustained wind, the category and possibly the inactive flag are
     * updated.
     */
    public final void parseWind(String value, boolean maxWind) {
        int miles;
        int kilometers;
        // Knots are checked before km: 100 kt gives round(115.078) = 115 mph and round(185.2) =
        // 185 km/h.
        if(value.contains("kt")) {
            double knots = Integer.parseInt(value.substring(0, value.indexOf("kt")).trim());
            miles = ((int)Math.round(knots * 1.15078));
            kilometers = ((int)Math.round(knots * 1.852));
        }
        else if(value.contains("km")) {
            // A km value such as 150 gives round(93.2) = 93 mph.
            kilometers = (int)Math.round(Double.parseDouble(value.substring(0, value.indexOf("km")).trim()));
            miles = ((int)Math.round(kilometers * 0.62137));
        }
        else {
            // Every non-digit is stripped, so "85 mph" becomes 85. Text with no digits, such as
            // "N/A", leaves the wind unset.
            String digits = value.replaceAll("\\D+", "");
            if(digits.isEmpty()) {
                return;
            }
            miles = Integer.parseInt(digits);
            kilometers = ((int)Math.round(miles * 1.60934));
        }

        if(maxWind) {
            this.current.maxWind = miles + " mph (" + kilometers + " Km/h)";
            return;
        }

        // A zero sustained wind marks the storm inactive.
        if(kilometers <= 0) {
            this.current.active = false;
        }

        this.current.wind = miles + " mph (" + kilometers + " Km/h)";
        // Hurricane category from the sustained wind speed in mph
        int category = 0;
                    // Below 74 mph the category stays 0, and the thresholds 96, 111, 130 and 157
                    // split categories 1 to 5; 115 mph falls in 111..129 and gives 3.
                    if(miles >= 74) {
                if(miles < 96) {
                    category = 1;
                }
                else if(miles < 111) {
                    category = 2;
                }
                else if(miles < 130) {
                    category = 3;
                }
                else {
                    category = miles >= 157 ? 5 : 4;
                }
            }

            this.current.category = category;
    }

    @Override
    public final void characters(char[] chars, int start, int length) {
        this.text.append(new String(chars, start, length));
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        if(!this.inHurricane) {
            return;
        }

        // Names are compared lower-cased; fonte, nome and id use the qualified name, the rest use
        // the local name.
        String name = localName.toLowerCase();
        if(qName.toLowerCase().equals("fonte")) {
            this.current.source = this.text.toString();
        }
        else if(qName.toLowerCase().equals("nome")) {
            // The name is upper-cased and cut at the first hyphen, so "Irma - Atlantic" becomes
            // "IRMA".
            String upper = this.text.toString().toUpperCase();
            if(upper.contains("-")) {
                upper = upper.substring(0, upper.indexOf("-"));
            }

            this.current.name = upper.trim();
        }
        else if(qName.toLowerCase().equals("id")) {
            this.current.id = this.text.toString();
        }
        else if(name.equals("lat")) {
            this.current.latitude = Double.parseDouble(this.text.toString());
        }
        else if(name.equals("lon")) {
            this.current.longitude = Double.parseDouble(this.text.toString());
        }
        else if(name.equals("data")) {
            String date = this.text.toString();
            Date parsed;
            try {
                // The feed text has no year, so the current year is appended, and the three
                // DateFormats patterns are tried in turn.
                parsed = DateFormats.primary.parse(date + " " + Calendar.getInstance().get(Calendar.YEAR));
            }
            catch(Exception primaryError) {
                try {
                    parsed = DateFormats.secondary.parse(date + " " + Calendar.getInstance().get(Calendar.YEAR));
                }
                catch(Exception secondaryError) {
                    try {
                        parsed = DateFormats.tertiary.parse(date + " " + Calendar.getInstance().get(Calendar.YEAR));
                    }
                    catch(Exception tertiaryError) {
                        parsed = null;
                    }
                }
            }

            // An unparsable date keeps the raw text; a date older than 24 hours is dropped
            if(parsed != null) {
                try {
                    Calendar dayAgo = Calendar.getInstance();
                    dayAgo.add(Calendar.HOUR, -24);
                    // The date is kept only if it is strictly later than now minus 24 hours, then
                    // reformatted as a medium date with a short time in the default locale.
                    if(dayAgo.getTime().compareTo(parsed) < 0) {
                        date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(parsed);
                    }
                    else {
                        date = null;
                    }
                }
                catch(Exception ignored) {
                }
            }

            if(date == null) {
                this.current.active = false;
                date = "";
            }

            this.current.date = date;
        }
        else if(name.equals("spostamento")) {
            this.current.movement = this.text.toString();
        }
        else if(name.equals("pressione")) {
            this.current.pressure = this.text.toString();
        }
        else if(name.equals("vento")) {
            this.parseWind(this.text.toString(), false);
        }
        else if(name.equals("vento_max")) {
            this.parseWind(this.text.toString(), true);
        }
        else if(name.equals("cono")) {
            this.current.trackUrl = this.text.toString();
        }
        else if(name.equals("u")) {
            this.hurricanes.put(this.current.name, this.current);
            this.current = new HurricaneData();
            int total = this.count + 1;
            this.count = total;
            // Parsing is aborted after the twentieth record, which is already in the map when the
            // exception is thrown.
            if(total >= 20) {
                throw new SAXException("raggiunto il numero massimo di uragani: 20");
            }
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes atts) {
        this.text.setLength(0);
        if(localName.equalsIgnoreCase("u")) {
            this.inHurricane = true;
        }
    }
}
