package app.location.internal;

import common.ToastHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list: every mutator throws UnsupportedOperationException, and elements are never null.
 */
public abstract class ImmutableList extends FixedCollection implements List, RandomAccess {
    /**
     * One iterator instance is shared by all empty lists.
     */
    public static final ListItr emptyListIterator = new ListItr(RegularImmutableList.EMPTY, 0);

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        boolean z;
        if (indexOf(obj) >= 0) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Matches any List with equal elements in order, so comparing against a mutable list works
     * both ways.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // Random-access lists are compared by index; others are walked with two iterators,
                // and both must run out together.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object obj2 = get(i);
                        Object obj3 = list.get(i);
                        if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (listIterator.hasNext() && it.hasNext()) {
                    Object next = listIterator.next();
                    Object next2 = it.next();
                    if (next != next2 && (next == null || !next.equals(next2))) {
                        return false;
                    }
                }
                return !listIterator.hasNext() && !it.hasNext();
            }
        }
        return false;
    }

    /**
     * Copies the elements to the front of the array and returns the count; the array must hold at
     * least size() slots.
     */
    @Override
    public int fillTail(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    /**
     * Returns this for the full range and the shared EMPTY for a zero-length range; e.g. (2, 5) on
     * a list of 10 gives a 3-element view.
     */
    @Override
    public ImmutableList subList(int i, int i2) {
        ToastHelper.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, i, i3);
    }

    @Override
    public final ListItr listIterator(int i) {
        int size = size();
        // Valid start positions run from 0 to size inclusive; anything else throws
        // IndexOutOfBoundsException.
        if (i >= 0 && i <= size) {
            return isEmpty() ? emptyListIterator : new ListItr(this, i);
        }
        throw new IndexOutOfBoundsException(ToastHelper.formatIndexMessage(i, size, "index"));
    }

    /**
     * Same formula as List.hashCode, so equal lists of any type hash alike; e.g. [a, b] gives 31 *
     * (31 + a.hashCode()) + b.hashCode().
     */
    @Override
    public final int hashCode() {
        int i = 1;
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    /**
     * Null is never found because elements are never null.
     */
    @Override
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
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
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
