package app.json;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Variant 1 writes a map entry as its key and value fields. Every other variant throws, so variant
 * 0 serves as the fallback for types without an encoder.
 */
public final class MapEntryEncoder implements k1.d_2 {
    public final int variant;

    public MapEntryEncoder(int i) {
        this.variant = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.variant) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                k1.e_2 context = (k1.e_2) obj2;
                Charset charset = n1.f_2.f;
                Object key = entry.getKey();
                context.a(n1.f_2.g, key);
                context.a(n1.f_2.h, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
