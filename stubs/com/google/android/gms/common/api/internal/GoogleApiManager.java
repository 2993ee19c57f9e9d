// Stand-in for Play services' GoogleApiManager: runs listener registrations (message 8) on the
// main looper.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import api.ApiClient;

public final class GoogleApiManager implements Handler.Callback {
    public final AtomicInteger sequence = new AtomicInteger();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    /** Play services logs the call's method key here for usage statistics; the stand-in records none. */
    public final void logMethodKey(TaskCompletionSource source, int methodKey, ApiClient client) {
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 8) {
            return false;
        }
        RegistrationMessage registration = (RegistrationMessage) message.obj;
        registration.client.client.run(registration.task, registration.task.source);
        return true;
    }
}
