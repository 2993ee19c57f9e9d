package sequences;

import kotlin.sequences.Sequence;

/** A sequence whose items are made as it is iterated. */
public interface LazyIterable extends Sequence {
}
