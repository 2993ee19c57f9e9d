// Stand-in for the constants of Firebase's com.google.firebase.encoders.proto.ProtobufDataEncoderContext: the UTF-8 charset and the key and value fields of encoded map entries.
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.FieldDescriptor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset and the key and value fields of encoded map entries. */
public final class ProtobufDataEncoderContext {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final FieldDescriptor MAP_KEY_DESC = new FieldDescriptor("key");
    public static final FieldDescriptor MAP_VALUE_DESC = new FieldDescriptor("value");
}
