// Stand-in for Firebase's com.google.firebase.encoders.ObjectEncoder: an encoder of objects as named fields.
package com.google.firebase.encoders;

/** An encoder that writes an object as named fields (into an ObjectEncoderContext). */
public interface ObjectEncoder extends Encoder {
}
