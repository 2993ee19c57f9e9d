/*
 * An ObjectEncoder whose behaviour depends on variant. Variant 1 writes a map entry as two fields,
 * key and then value, under the protobuf encoder's map key and value descriptors. Variant 0 and
 * every other value throw an EncodingException that names the object's class.
 * JsonDataEncoderBuilder uses variant 0 as its fallback, so reaching it means no encoder was
 * registered for that type.
 */
package app.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int variant;

    public MapEntryEncoder(int variant) {
        this.variant = variant;
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        switch (this.variant) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                Charset charset = ProtobufDataEncoderContext.UTF_8;
                Object key = entry.getKey();
                context.add(ProtobufDataEncoderContext.MAP_KEY_DESC, key);
                context.add(ProtobufDataEncoderContext.MAP_VALUE_DESC, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
