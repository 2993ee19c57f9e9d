package api;

/** Client settings; the default ones are the only ones used. */
public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
