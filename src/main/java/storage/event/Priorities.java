package storage.event;

import p1.d_2;

/**
 * Three fixed priority levels, built from the increasing values 3, 4 and 5.
 */
public abstract class Priorities {
    public static final d_2 LOW_PRIORITY = new d_2(3);
    public static final d_2 MEDIUM_PRIORITY = new d_2(4);
    public static final d_2 HIGH_PRIORITY = new d_2(5);
}
