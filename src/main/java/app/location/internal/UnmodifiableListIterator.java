/*
 * Base list iterator that rejects add, remove and set with UnsupportedOperationException; remove
 * goes through unsupported, which subclasses can also call.
 */
package app.location.internal;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator implements ListIterator, Iterator {
    public final void unsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        unsupported();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
