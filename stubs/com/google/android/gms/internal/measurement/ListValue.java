// Stand-in for Play services' measurement list value: a list of statements or values.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

public final class ListValue implements ScriptValue {
    public final List<ScriptValue> elements;

    public ListValue(List<ScriptValue> elements) {
        this.elements = elements;
    }

    /** The indexes of the elements, in order. */
    public final Iterator<Integer> indexes() {
        return IntStream.range(0, elements.size()).iterator();
    }

    public final ScriptValue get(int index) {
        return index < elements.size() && elements.get(index) != null ? elements.get(index) : UNDEFINED;
    }
}
