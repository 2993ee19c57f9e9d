// Stand-in for Play services' register-listener task: runs the register call and keeps the
// registration on the client under the listener's key, for the unregister.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import client.RemoteClient;

public final class RegisterListenerTask implements RemoteCall {
    public final RegistrationMethods methods;
    public final TaskCompletionSource source;

    public RegisterListenerTask(RegistrationMethods methods, TaskCompletionSource source) {
        this.methods = methods;
        this.source = source;
    }

    @Override
    public final void accept(RemoteClient client, Object source) {
        methods.register.registration.registerCall.accept(client, source);
        client.registrations.put(methods.unregister.key, methods);
    }
}
