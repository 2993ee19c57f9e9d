/*
 * SqlFunction whose behaviour depends on action. Action 0 queries the stored last metrics upload
 * time and passes the cursor, with a copy of this object set to action 1, to LogStore.readCursor.
 * Action 1 reads column 0 of the first row and returns a TimeWindow from that value to
 * lastUploadMs.
 */
package storage.event;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class LastUploadTimeQuery implements SqlFunction {
  public final int action;

  public final long lastUploadMs;

  public LastUploadTimeQuery(long lastUploadMs, int action) {
    super();
    this.action = action;
    this.lastUploadMs = lastUploadMs;
  }

  @Override
  public final Object apply(Object input) {
    switch(this.action) {
      case 0: {
        return (TimeWindow) LogStore.readCursor(((SQLiteDatabase)input).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadTimeQuery(this.lastUploadMs, 1));
      }
      default: {
        ((Cursor)input).moveToNext();
        long lastUpload = ((Cursor)input).getLong(0);
        return new TimeWindow(lastUpload, this.lastUploadMs);
      }
    }
  }
}
