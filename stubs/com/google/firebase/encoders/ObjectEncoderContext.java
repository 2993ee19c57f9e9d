// Stand-in for Firebase's com.google.firebase.encoders.ObjectEncoderContext: where named fields are written.
package com.google.firebase.encoders;

import java.io.IOException;

/** Context an object encoder writes named fields into. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
