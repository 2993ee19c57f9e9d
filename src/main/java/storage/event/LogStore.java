package storage.event;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.applovin.impl.DroppedLogEvents;
import com.google.android.datatransport.runtime.time.Clock;

/** The log event store: its database, its clock, and the count of dropped events per source and reason. */
public final class LogStore {
    public final SQLiteDatabase db;
    public final Clock clock;

    public LogStore(SQLiteDatabase db, Clock clock) {
        this.db = db;
        this.clock = clock;
    }

    /** Applies the function to the cursor, then closes the cursor. */
    public static Object readCursor(Cursor cursor, SqlFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds the dropped events to their source and reason's count, making the row when there is none. */
    public void record(DroppedLogEvents dropped) {
        SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, dropped.count);
        update.bindString(2, dropped.logSource);
        update.bindLong(3, dropped.reason.getNumber());
        if (update.executeUpdateDelete() == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)", new Object[]{dropped.logSource, dropped.reason.getNumber(), dropped.count});
        }
    }
}
