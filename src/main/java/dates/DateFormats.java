package dates;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The feeds' date formats, each followed by the year that HurricaneXmlHandler appends. */
public final class DateFormats {
    /** NOAA: "5:00 AM AST Fri Aug 16". */
    public static final SimpleDateFormat primary = new SimpleDateFormat("h:mm a z EEE MMM d yyyy", Locale.US);
    /** GDACS: the RSS date without its year, "Fri, 16 Aug 09:00:00 GMT". */
    public static final SimpleDateFormat secondary = new SimpleDateFormat("EEE, d MMM HH:mm:ss z yyyy", Locale.US);
    /** NII: "08-16 09:00 UTC". */
    public static final SimpleDateFormat tertiary = new SimpleDateFormat("MM-dd HH:mm z yyyy", Locale.US);
}
