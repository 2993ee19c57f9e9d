package app.measurement;

/** A measurement feature flag: its name and its value when the config sets none. */
public final class Flags {
    public static final Flags BUNDLE_ARRAY_VALUES = new Flags("measurement.rb.attribution.bundle_array_values", false);

    public final String name;
    public final boolean defaultValue;

    public Flags(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
