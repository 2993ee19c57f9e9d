/*
 * Lazily splits the sequence's input into index ranges. hasNext computes the next range once
 * through calcNext, and next hands it out and resets the state to unknown. Delimiters are found by
 * the sequence's nextMatch.
 */
package iterables;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

/** Gives the ranges between delimiters; after limit - 1 ranges (when limit > 0) the rest is one range. */
public final class DelimitedSequenceIterator implements Iterator<IntRange> {
    private final DelimitedSequence sequence;
    private int nextState = -1; // -1 unknown, 0 done, 1 ready
    private int currentStart;
    private int nextSearch;
    private IntRange nextItem;
    private int counter;

    public DelimitedSequenceIterator(DelimitedSequence sequence) {
        this.sequence = sequence;
        // Clamps startIndex to 0..length; for example -3 gives 0, and 10 on a 5-character input
        // gives 5.
        this.currentStart = Math.min(Math.max(sequence.startIndex, 0), sequence.input.length());
        this.nextSearch = currentStart;
    }

    private void calcNext() {
        // A negative nextSearch means the final range has already been produced.
        if (nextSearch < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        CharSequence input = sequence.input;
        // counter counts ranges; with limit 2 the second call skips the search and returns the
        // rest as one range.
        int[] match = (sequence.limit > 0 && ++counter >= sequence.limit) || nextSearch > input.length()
                ? null : sequence.nextMatch.apply(input, nextSearch);
        if (match == null) {
            // The last range runs to the end. On empty input this is 0..-1, which is empty.
            nextItem = new IntRange(currentStart, input.length() - 1);
            nextSearch = -1;
        } else {
            nextItem = new IntRange(currentStart, match[0] - 1);
            currentStart = match[0] + match[1];
            // After a zero-length match the search moves one character ahead, so it cannot match
            // the same spot forever. For "a,b" with ",", the first match {1,1} gives 0..0, and the
            // search resumes at 2 and ends with 2..2.
            nextSearch = currentStart + (match[1] == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public IntRange next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
