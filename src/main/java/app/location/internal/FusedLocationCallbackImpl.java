package app.location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.StubBase;

/**
 * Callback carrying the task to complete; type chooses how the stub finishes it.
 */
public final class FusedLocationCallbackImpl extends FusedLocationCallbackStub {
    public final int type;
    public final TaskCompletionSource source;
    public final Object value;

    /**
     * Fixes type 1, so a successful status completes the task with this Boolean.
     */
    public FusedLocationCallbackImpl(Boolean bool, TaskCompletionSource taskCompletionSource) {
        super();
        this.type = 1;
        this.value = bool;
        this.source = taskCompletionSource;
    }

    public FusedLocationCallbackImpl(TaskCompletionSource taskCompletionSource, StubBase stub, int i) {
        super();
        this.type = i;
        this.source = taskCompletionSource;
        this.value = stub;
    }
}
