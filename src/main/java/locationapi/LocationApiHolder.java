package locationapi;

/** Version of the location API in use. */
public final class LocationApiHolder {
    public static int version;
}
