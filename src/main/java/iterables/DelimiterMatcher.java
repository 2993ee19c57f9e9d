/*
 * Matches the earliest occurrence of any listed delimiter; an empty list always yields null.
 */
package iterables;

import functions.CharSequenceTransform;

/** Finds the first of the delimiters that occurs at or after an index. */
public final class DelimiterMatcher implements CharSequenceTransform {
    public final String[] delimiters;

    public DelimiterMatcher(String... delimiters) {
        this.delimiters = delimiters;
    }

    @Override
    public int[] apply(CharSequence input, int from) {
        int[] match = null;
        for (String delimiter : delimiters) {
            int index = input.toString().indexOf(delimiter, from);
            // A strict less-than keeps the earlier-listed delimiter on ties; for "a;b,c" with ","
            // and ";" from 0, the match is {1,1}.
            if (index >= 0 && (match == null || index < match[0])) {
                match = new int[]{index, delimiter.length()};
            }
        }
        return match;
    }
}
