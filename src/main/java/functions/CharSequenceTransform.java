package functions;

/** Finds the next delimiter in a text from an index: {index, length}, or null when none is left. */
public interface CharSequenceTransform {
    int[] apply(CharSequence input, int from);
}
