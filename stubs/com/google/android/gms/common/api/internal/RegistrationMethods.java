// Stand-in for Play services' RegistrationMethods: the register and unregister methods of one listener;
// with its nested Builder.
package com.google.android.gms.common.api.internal;

public final class RegistrationMethods {
    public final RegisterListenerMethod register;
    public final UnregisterListenerMethod unregister;

    public RegistrationMethods(RegisterListenerMethod register, UnregisterListenerMethod unregister, RequiredFeatures features) {
        this.register = register;
        this.unregister = unregister;
    }

    /**
     * Stand-in for Play services' RegistrationMethods.Builder: register call, unregister call,
     * listener holder, method key.
     */
    public static final class Builder {
        public RemoteCall registerCall;
        public RemoteCall unregisterCall;
        public ListenerHolder holder;
        public int methodKey;
    }
}
