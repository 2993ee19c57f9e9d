/*
 * Serializable concrete subclass of RandomProviders, created once as that class's static
 * serialInstance field.
 */
package app.random;

import java.io.Serializable;

public final class RandomSerialProxy extends RandomProviders implements Serializable {
    public RandomSerialProxy() {
        super();
    }
}
