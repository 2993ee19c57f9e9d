package worksource;

import android.os.WorkSource;

import java.lang.reflect.Method;

/** WorkSource's hidden add methods, found by reflection; null where the platform lacks one. */
public final class WorkSourceHelper {
    public static final Method addUidMethod = find(int.class);
    public static final Method addUidAndPackageMethod = find(int.class, String.class);

    private static Method find(Class<?>... types) {
        try {
            return WorkSource.class.getMethod("add", types);
        } catch (Exception e) {
            return null;
        }
    }
}
