/*
 * Validates list indices against a size and throws IndexOutOfBoundsException naming the bad value;
 * checkElementIndex returns the index so it can be used inline.
 */
package common;

/** Index checks for lists, with their messages. */
public final class IndexChecks {
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0 ? formatIndexMessage(index, size, "index")
                    : String.format("index (%s) must be less than size (%s)", index, size));
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // The first bound that is out of range gets named; for example start 2, end 1, size 5
            // gives "end index (1) must not be less than start index (2)".
            throw new IndexOutOfBoundsException(start < 0 || start > size ? formatIndexMessage(start, size, "start index")
                    : end < 0 || end > size ? formatIndexMessage(end, size, "end index")
                    : String.format("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    /** Message for a position outside 0..size. */
    public static String formatIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index);
        }
        return String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
}
