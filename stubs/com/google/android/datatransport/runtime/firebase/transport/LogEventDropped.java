// Stand-in for Google's datatransport LogEventDropped: only its Reason, the two reasons used here with their numbers.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {

    /** Why log events were dropped, with the number each reason is stored as. */
    public enum Reason {
        MESSAGE_TOO_OLD(1),
        MAX_RETRIES_REACHED(4);

        private final int number;

        Reason(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
