/*
 * Holds an input string, a start index, a limit and a next-match function, and gives each call to
 * iterator() a new DelimitedSequenceIterator built from them, so no work is done until iteration
 * begins.
 */
package iterables;

import functions.CharSequenceTransform;
import sequences.LazyIterable;

import java.util.Iterator;

public final class DelimitedSequence implements LazyIterable {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final CharSequenceTransform nextMatch;

    public DelimitedSequence(String input, int startIndex, int limit, DelimiterMatcher nextMatch) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.nextMatch = nextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new DelimitedSequenceIterator(this);
    }
}
