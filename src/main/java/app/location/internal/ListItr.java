/*
 * Passes the list's size and the start index to BoundedListIterator, and reads each element
 * through the list's own get.
 */
package app.location.internal;

public final class ListItr extends BoundedListIterator {
    public final ImmutableList list;

    public ListItr(ImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object get(int position) {
        return this.list.get(position);
    }
}
