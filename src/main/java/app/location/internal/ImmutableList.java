/*
 * Read-only, random-access List whose query methods are all built on the subclass's size and get;
 * every mutator throws UnsupportedOperationException. Subclasses expose their backing array
 * through internalArray, arrayOffset and arrayLength, and subList returns views that read through
 * the parent instead of copying elements.
 */
package app.location.internal;

import common.IndexChecks;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends FixedCollection implements List, RandomAccess {
    /**
     * Shared iterator returned for every empty list, so iterating an empty list creates no new
     * iterator.
     */
    public static final ListItr emptyListIterator = new ListItr(RegularImmutableList.EMPTY, 0);

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        // A null argument is never found, because indexOf returns -1 for null.
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equal only to another List of the same size whose elements match in order, compared with
        // equals; random-access lists are compared by index, and other lists by walking both
        // iterators.
        if (object instanceof List) {
            List list = (List) object;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object own = get(i);
                        Object other = list.get(i);
                        if (own != other && (own == null || !own.equals(other))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator ownIterator = listIterator(0);
                Iterator otherIterator = list.iterator();
                while (ownIterator.hasNext() && otherIterator.hasNext()) {
                    Object own = ownIterator.next();
                    Object other = otherIterator.next();
                    if (own != other && (own == null || !own.equals(other))) {
                        return false;
                    }
                }
                return !ownIterator.hasNext() && !otherIterator.hasNext();
            }
        }
        return false;
    }

    @Override
    public int copyIntoArray(Object[] destination) {
        int size = size();
        for (int i = 0; i < size; i++) {
            destination[i] = get(i);
        }
        return size;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // Worked example on a list of 5: subList(0, 5) returns this, subList(2, 2) returns EMPTY,
        // and subList(1, 3) returns a SubList view with offset 1 and length 2.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, fromIndex, length);
    }

    @Override
    public final ListItr listIterator(int index) {
        int size = size();
        // Valid start positions run from 0 to size inclusive; any other index throws
        // IndexOutOfBoundsException.
        if (index >= 0 && index <= size) {
            return isEmpty() ? emptyListIterator : new ListItr(this, index);
        }
        throw new IndexOutOfBoundsException(IndexChecks.formatIndexMessage(index, size, "index"));
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            // Same formula as List.hashCode: for elements a and b the result is 31 * (31 +
            // a.hashCode()) + b.hashCode().
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object object) {
        // Returns -1 for a null query without scanning.
        if (object == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
