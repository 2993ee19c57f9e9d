package k1;

/** A field descriptor: the field's name. */
public final class c {
    public final String a;

    public c(String a) {
        this.a = a;
    }
}
