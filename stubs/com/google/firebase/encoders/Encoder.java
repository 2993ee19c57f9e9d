// Stand-in for Firebase's com.google.firebase.encoders.Encoder: writes a value into an encoder context.
package com.google.firebase.encoders;

import java.io.IOException;

/** An encoder: writes a value into an encoder context. */
public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
