package p1;

/** A priority level; a higher value is more urgent. */
public final class d_2 {
    public final int a;

    public d_2(int a) {
        this.a = a;
    }
}
