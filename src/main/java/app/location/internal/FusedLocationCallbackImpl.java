/*
 * Callback stub whose type tells FusedLocationCallbackStub how to answer: type 1 completes the
 * task with the Boolean value, while other types treat value as the listener to notify.
 */
package app.location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.StubBase;

public final class FusedLocationCallbackImpl extends FusedLocationCallbackStub {
    public final int type;
    public final TaskCompletionSource source;
    public final Object value;

    public FusedLocationCallbackImpl(Boolean value, TaskCompletionSource source) {
        super();
        this.type = 1;
        this.value = value;
        this.source = source;
    }

    public FusedLocationCallbackImpl(TaskCompletionSource source, StubBase stub, int type) {
        super();
        this.type = type;
        this.source = source;
        this.value = stub;
    }
}
