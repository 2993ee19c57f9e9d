/*
 * Static guards that throw as soon as a string, an argument or the calling thread breaks a rule,
 * and a helper that settles a task from a Play services Status.
 */
package app.common;

import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Argument, state and thread checks; also completes a task from a status. */
public class Preconditions {
    /**
     * Returns o itself, so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }

    public static String checkNotEmpty(String s) {
        // Both null and "" are rejected; a string of only spaces passes, because only isEmpty is
        // tested.
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The message is formatted only on failure, so a passing check spends nothing on
     * String.format.
     */
    public static void checkArgumentFormat(boolean ok, String format, Object... args) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static void checkMainThread(String message) {
        // A thread with no Looper gets null from myLooper, which differs from the main looper, so
        // such a thread also throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Sets the result when the status succeeds, else fails the task with the status's ApiException. */
    public static <T> void setResultOrApiException(Status status, T result, TaskCompletionSource<T> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            // ResolvableApiException extends ApiException, so a caller that catches ApiException
            // also catches the resolvable case.
            source.setException(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
        }
    }
}
