/*
 * Read-only collection base in which add, remove, clear and the bulk mutators all throw
 * UnsupportedOperationException. Subclasses expose their elements through copyIntoArray and, where
 * one exists, a backing array described by internalArray, arrayOffset and arrayLength. toArray
 * copies from that backing array when the caller's array is too small; otherwise it fills an array
 * of the caller's runtime type through copyIntoArray.
 */
package app.location.internal;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class FixedCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY;

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract int copyIntoArray(Object[] destination);

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // Spliterators.spliterator over a collection also reports SIZED and SUBSIZED, taking the
        // size from size().
        return Spliterators.spliterator(this, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    @Override
    public final Object[] toArray() {
        // For an empty collection the zero-length shared array already fits, so this same
        // EMPTY_ARRAY instance is returned.
        return this.toArray(FixedCollection.EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArray) {
        int size = this.size();
        Object[] backingArray = objArray.length < size ? this.internalArray() : null;
        if(backingArray != null) {
            return Arrays.copyOfRange(backingArray, this.arrayOffset(), this.arrayLength(), objArray.getClass());
        }

        int length = objArray.length;
        if(length < size) {
            if(length != 0) {
                // Shrinking to zero keeps the argument's runtime component type while dropping its
                // old elements; the next copy then yields size null slots.
                objArray = Arrays.copyOf(objArray, 0);
            }
            objArray = Arrays.copyOf(objArray, size);
        }
        else if(length > size) {
            // A null just past the last element marks the end, as the Collection.toArray contract
            // asks; for example, size 3 written into length 5 nulls slot 3.
            objArray[size] = null;
        }

        // copyIntoArray writes the elements into the array; its int result is not used here.
        this.copyIntoArray(objArray);
        return objArray;
    }

    public abstract Object[] internalArray();

    public abstract int arrayOffset();

    public abstract int arrayLength();

    public abstract boolean isFull();

    static {
        EMPTY_ARRAY = new Object[0];
    }
}
