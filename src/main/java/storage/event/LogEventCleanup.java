/*
 * SqlFunction with three behaviours chosen by action. Action 0 takes a database, clears the
 * dropped-event table and stamps the global upload time with the current time from the store's
 * clock. Action 1 and any other value take a cursor and record each row in the store as
 * DroppedLogEvents, built from the int in column 0 and the string in column 1; action 1 gives the
 * max-retries reason, and other values give message-too-old.
 */
package storage.event;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.DroppedLogEvents;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

public final class LogEventCleanup implements SqlFunction {
    public final int action;
    public final LogStore store;

    public LogEventCleanup(LogStore store, int action) {
        super();
        this.action = action;
        this.store = store;
    }

    @Override
    public final Object apply(Object input) {
        switch (action) {
            case 0: {
                ((SQLiteDatabase)input).compileStatement("DELETE FROM log_event_dropped").execute();
                ((SQLiteDatabase)input).compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((Clock) store.clock).getTime()).execute();
                return null;
            }
            case 1: {
                // Each row yields one record, and an empty cursor records nothing.
                while(((Cursor)input).moveToNext()) {
                    store.record(new DroppedLogEvents(((Cursor)input).getInt(0), ((Cursor)input).getString(1), LogEventDropped.Reason.MAX_RETRIES_REACHED));
                }

                return null;
            }
            default: {
                while(((Cursor)input).moveToNext()) {
                    store.record(new DroppedLogEvents(((Cursor)input).getInt(0), ((Cursor)input).getString(1), LogEventDropped.Reason.MESSAGE_TOO_OLD));
                }

                return null;
            }
        }
    }
}
