package app.random;

import com.google.android.gms.common.api.internal.s0_2;

import java.util.Random;

import app.checks.KotlinPreconditions;

public final class SecureRandomProvider extends RandomProvider {

    public final s0_2 implStorage = new s0_2(2);

    @Override
    public final Random getRandom() {
        // A null result fails in the precondition check, and a non-Random value fails the cast
        // with ClassCastException.
        Object object = implStorage.get();
        KotlinPreconditions.checkExpressionNotNull(object, "implStorage.get()");
        return (Random) object;
    }
}
