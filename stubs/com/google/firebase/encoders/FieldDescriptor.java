// Stand-in for Firebase's com.google.firebase.encoders.FieldDescriptor: the name of a field.
package com.google.firebase.encoders;

/** A field descriptor: the field's name. */
public final class FieldDescriptor {
    private final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
