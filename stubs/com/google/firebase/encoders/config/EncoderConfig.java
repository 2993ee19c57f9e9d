// Stand-in for Firebase's com.google.firebase.encoders.config.EncoderConfig: registers encoders by class.
package com.google.firebase.encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

/** Encoder config: registers an object encoder for a class. */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class cls, ObjectEncoder encoder);
}
