/*
 * Returns the calling thread's ThreadLocalRandom, so threads draw numbers without sharing one
 * generator.
 */
package app.platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomProvider;

/** The platform's per-thread Random. */
public final class FallbackRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
