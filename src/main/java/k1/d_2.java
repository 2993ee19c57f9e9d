package k1;

/** An encoder that writes an object as named fields (into an e_2). */
public interface d_2 extends b_2 {
}
