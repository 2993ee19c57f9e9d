package api;

/** Options of an API that takes none. */
public final class ApiOptions {
    public static final ApiOptions NONE = new ApiOptions();
}
