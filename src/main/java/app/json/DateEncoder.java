/*
 * Encodes a Date for a Firebase value encoder as UTC text to the millisecond, so epoch zero
 * becomes 1970-01-01T00:00:00.000Z.
 */
package app.json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

/** Writes a Date as RFC 3339 text in UTC. */
public final class DateEncoder implements ValueEncoder {
    private static final SimpleDateFormat RFC3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        // Without this the format would print local time while still appending a literal Z.
        RFC3339.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ValueEncoderContext) context).add(RFC3339.format((Date) obj));
    }
}
