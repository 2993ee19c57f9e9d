/*
 * Read-only list iterator over a fixed number of positions, where subclasses supply the element at
 * a position through get. A cursor sits between elements: next reads the slot after it and
 * advances, while previous steps back and reads the slot it lands on.
 */
package app.location.internal;

import java.util.NoSuchElementException;

import common.IndexChecks;

public abstract class BoundedListIterator extends UnmodifiableListIterator {
    public final int size;
    /**
     * Cursor in 0..size; the bounds hold only while it changes through next and previous.
     */
    public int index;

    public BoundedListIterator(int size, int index) {
        // An index equal to size is allowed, placing the cursor after the last element.
        if(index >= 0 && index <= size) {
            this.size = size;
            this.index = index;
            return;
        }

        throw new IndexOutOfBoundsException(IndexChecks.formatIndexMessage(index, size, "index"));
    }

    public abstract Object get(int position);

    @Override  // java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override  // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override  // java.util.Iterator
    public final Object next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        }

        return this.get(this.index++);
    }

    @Override  // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override  // java.util.ListIterator
    public final Object previous() {
        if(!this.hasPrevious()) {
            throw new NoSuchElementException();
        }

        return this.get(--this.index);
    }

    @Override  // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }
}
