// Stand-in for Play services' measurement value type n_2: any value of the measurement script.
package com.google.android.gms.internal.measurement;

public interface n_2 {
    /** The undefined value. */
    n_2 Q7 = new n_2() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
