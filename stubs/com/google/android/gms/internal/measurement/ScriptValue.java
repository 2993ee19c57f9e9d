// Stand-in for Play services' measurement value type: any value of the measurement script.
package com.google.android.gms.internal.measurement;

public interface ScriptValue {
    /** The undefined value. */
    ScriptValue UNDEFINED = new ScriptValue() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
