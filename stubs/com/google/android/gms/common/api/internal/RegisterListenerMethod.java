// Stand-in for Play services' RegisterListenerMethod: method key, auto-resolve flag, holder, features
// and the registration builder.
package com.google.android.gms.common.api.internal;

public final class RegisterListenerMethod {
    public int methodKey;
    public boolean autoResolveMissingFeatures;
    public ListenerHolder holder;
    public Object features;
    public RegistrationMethods.Builder registration;
}
