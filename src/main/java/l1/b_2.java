package l1;

/** Encoder config: registers an object encoder for a class. */
public interface b_2 {
    b_2 a(Class cls, k1.d_2 encoder);
}
