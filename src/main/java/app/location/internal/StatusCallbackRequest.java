/*
 * Status callback stub that pairs a fixed Boolean result, stored as Object, with the
 * TaskCompletionSource it belongs to.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.IStatusCallbackStub;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackRequest extends IStatusCallbackStub {
    public final Object result;
    public final TaskCompletionSource taskSource;

    public StatusCallbackRequest(Boolean result, TaskCompletionSource taskSource) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.result = result;
        this.taskSource = taskSource;
    }
}
