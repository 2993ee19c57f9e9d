/*
 * Gives each calling thread its own lazily created Random, so threads never share one instance.
 */
package app.random;

import java.util.Random;

import app.checks.KotlinPreconditions;

public final class ThreadLocalRandomProvider extends RandomProvider {

    public final ThreadLocal<Random> implStorage = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getRandom() {
        Object object = implStorage.get();
        // The initial supplier never yields null, so this guard trips only if a thread stored null
        // in its slot.
        KotlinPreconditions.checkExpressionNotNull(object, "implStorage.get()");
        return (Random) object;
    }
}
