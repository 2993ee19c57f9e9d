/*
 * Holds an app's application context, name and id, plus a deleted flag that checkNotDeleted
 * enforces, and derives a storage key from the name and id.
 */
package core;

import android.content.Context;
import android.util.Base64;

/** The app instance whose installation entry is persisted under its name and application id. */
public class CoreApp {

    public final Context applicationContext;
    public final String name;
    public final String applicationId;
    public boolean deleted;

    public CoreApp(Context context, String name, String applicationId) {
        this.applicationContext = context.getApplicationContext();
        this.name = name;
        this.applicationId = applicationId;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("CoreApp was deleted");
        }
    }

    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // URL-safe Base64 has no '+', so the separator cannot occur inside either part; NO_WRAP
        // keeps the key on one line.
        return Base64.encodeToString(name.getBytes(), flags) + "+" + Base64.encodeToString(applicationId.getBytes(), flags);
    }
}
