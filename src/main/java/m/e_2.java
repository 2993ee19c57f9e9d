package m;

/** Why log events were dropped, with the number each reason is stored as. */
public enum e_2 {
    MESSAGE_TOO_OLD(1),
    MAX_RETRIES_REACHED(4);

    public final int a;

    e_2(int a) {
        this.a = a;
    }
}
