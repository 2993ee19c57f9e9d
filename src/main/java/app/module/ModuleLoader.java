/*
 * Declares two int-returning version lookups, each keyed by an Android Context and a module name.
 */
package app.module;

import android.content.Context;

public interface ModuleLoader {

    int getModuleVersion(Context context, String module, boolean useRemote);

    int getRemoteVersion(Context context, String module);
}
