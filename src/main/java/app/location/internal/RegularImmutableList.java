/*
 * Immutable list backed by the first size slots of an array, which the constructor stores as
 * given.
 */
package app.location.internal;

import common.IndexChecks;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty instance, which subList returns for zero-length ranges.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    /**
     * Can be smaller than elements.length; only the first size slots belong to the list.
     */
    public final transient int size;

    public RegularImmutableList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int arrayOffset() {
        return 0;
    }

    @Override
    public final int arrayLength() {
        return this.size;
    }

    @Override
    public final boolean isFull() {
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] destination) {
        System.arraycopy(this.elements, 0, destination, 0, this.size);
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against size, not the array length, and getClass throws
        // NullPointerException for a null slot, so get never returns null.
        IndexChecks.checkElementIndex(index, this.size);
        Object element = this.elements[index];
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
