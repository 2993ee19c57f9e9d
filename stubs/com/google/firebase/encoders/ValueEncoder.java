// Stand-in for Firebase's com.google.firebase.encoders.ValueEncoder: an encoder of single bare values.
package com.google.firebase.encoders;

/** An encoder that writes a single bare value (into a ValueEncoderContext). */
public interface ValueEncoder extends Encoder {
}
