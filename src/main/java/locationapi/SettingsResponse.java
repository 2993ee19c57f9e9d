package locationapi;

/** Answer of a passing location settings check. */
public final class SettingsResponse {
}
