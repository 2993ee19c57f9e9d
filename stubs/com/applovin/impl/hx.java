// Stand-in for AppLovin's com.applovin.impl.hx: the spliterator of an immutable collection.
package com.applovin.impl;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class hx {
    public static Spliterator o(Collection c) {
        return Spliterators.spliterator(c, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }
}
