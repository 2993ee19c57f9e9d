/*
 * View of a range of a parent ImmutableList: each read adds offset and goes to the parent, so no
 * elements are copied.
 */
package app.location.internal;

import common.IndexChecks;

public final class SubList extends ImmutableList {
    public final transient int length;
    public final ImmutableList parent;
    public final transient int offset;

    public SubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int arrayOffset() {
        return this.parent.arrayOffset() + this.offset;
    }

    @Override
    public final int arrayLength() {
        // Returns the end position in the shared array: a SubList at offset 1 with length 2 over a
        // RegularImmutableList gives arrayOffset 1 and arrayLength 3.
        return this.parent.arrayOffset() + this.offset + this.length;
    }

    @Override
    public final boolean isFull() {
        return true;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Delegates to the parent with shifted bounds, so one SubList is never nested inside
        // another.
        return this.parent.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
