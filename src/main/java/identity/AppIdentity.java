package identity;

/** An app a request is attributed to: its uid and package. */
public final class AppIdentity {
    public int uid;
    public String packageName;
}
