// Stand-in for Firebase's com.google.firebase.encoders.ValueEncoderContext: where one bare value is written.
package com.google.firebase.encoders;

import java.io.IOException;

/** Context a value encoder writes one value into. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
