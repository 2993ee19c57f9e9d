// Stand-in for Play services' GoogleApiManager (f_2): runs listener registrations (message 8) on the
// main looper.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import api.ApiClient;

public final class f_2 implements Handler.Callback {
    public final AtomicInteger k = new AtomicInteger();
    public final Handler p = new Handler(Looper.getMainLooper(), this);

    /** Play services logs the call's method key here for usage statistics; the stand-in records none. */
    public final void f(TaskCompletionSource source, int methodKey, ApiClient client) {
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 8) {
            return false;
        }
        g0_2 registration = (g0_2) message.obj;
        registration.c.client.run(registration.a, registration.a.b);
        return true;
    }
}
