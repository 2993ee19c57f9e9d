package k1;

import java.io.IOException;

/** An encoder: writes a value into an encoder context. */
public interface b_2 {
    void encode(Object value, Object context) throws IOException;
}
