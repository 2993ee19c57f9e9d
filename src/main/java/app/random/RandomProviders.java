package app.random;

import app.build.BuildInfo;
import app.platform.FallbackRandomProvider;

public abstract class RandomProviders {
    /**
     * Created before provider is assigned, so provider is still null while this constructor runs.
     */
    public static final RandomSerialProxy serialInstance = new RandomSerialProxy();

    public static final RandomProvider provider;

    static {
        // Below version 34 use the thread-local provider, otherwise the platform one
        Integer sdkVersion = BuildInfo.sdkVersion;
        // A null sdkVersion also picks FallbackRandomProvider; only known versions below 34 get
        // ThreadLocalRandomProvider.
        provider = sdkVersion != null && sdkVersion.intValue() < 34 ? new ThreadLocalRandomProvider() : new FallbackRandomProvider();
    }
}
