/*
 * A ValueEncoder that writes a String when variant is 0 and a Boolean for any other variant, each
 * as one bare value through the context. An object of the other type raises ClassCastException.
 */
package app.json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class PrimitiveEncoder implements ValueEncoder {

    public final int variant;

    public PrimitiveEncoder(int variant) {
        this.variant = variant;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                ((ValueEncoderContext) context).add(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ((ValueEncoderContext) context).add(bool);
                return;
        }
    }
}
