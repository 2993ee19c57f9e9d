package w;

/** A marker value known by its name. */
public final class q_2 {
    public final String a;

    public q_2(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
