/*
 * Pairs a name with a list, keeping the list by reference without copying it. The static block
 * builds an unmodifiable list view and discards it.
 */
package app.maps.tiles;

import com.google.android.gms.internal.measurement.t4;

import java.util.Collections;
import java.util.List;

public final class NamedList {

    public static final int VERSION = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList((List) new t4(5).d);
    }

    public NamedList(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
