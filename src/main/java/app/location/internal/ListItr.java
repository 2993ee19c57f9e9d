package app.location.internal;

/**
 * Iterator over an immutable list; the size is taken once at construction, which holds because the
 * list never changes.
 */
public final class ListItr extends BoundedListIterator {
    public final ImmutableList list;

    public ListItr(ImmutableList immutableList, int i) {
        super(immutableList.size(), i);
        this.list = immutableList;
    }

    @Override
    public final Object get(int i) {
        return this.list.get(i);
    }
}
