package app.location.internal;

/** The identity a location request is made for; it may itself carry the identity impersonating it. */
public final class CallerIdentity {
    public CallerIdentity impersonator;
}
