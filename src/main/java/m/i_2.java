package m;

/** A time window from a to b, in milliseconds. */
public final class i_2 {
    public final long a;
    public final long b;

    public i_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
