// Stand-in for Play services' UnregisterListenerMethod: the registration and the key it is kept under.
package com.google.android.gms.common.api.internal;

public final class UnregisterListenerMethod {
    public final RegistrationMethods.Builder registration;
    public final ListenerHolder.ListenerKey key;

    public UnregisterListenerMethod(RegistrationMethods.Builder registration, ListenerHolder.ListenerKey key) {
        this.registration = registration;
        this.key = key;
    }
}
