package app.location.internal;

import common.ToastHelper;

/**
 * List backed directly by an array, of which only the first size slots belong to the list.
 */
public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared zero-length instance returned for every empty range.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int size;

    public RegularImmutableList(Object[] objArr, int i) {
        this.elements = objArr;
        this.size = i;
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
    public final int fillTail(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.size;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    /**
     * getClass() throws NullPointerException if the slot holds null, so a null element never
     * reaches callers.
     */
    @Override
    public final Object get(int i) {
        ToastHelper.checkElementIndex(i, this.size);
        Object obj = this.elements[i];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
