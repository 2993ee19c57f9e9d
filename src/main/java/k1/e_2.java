package k1;

import java.io.IOException;

/** Context an object encoder writes named fields into. */
public interface e_2 {
    e_2 a(c field, Object value) throws IOException;

    e_2 d(c field, boolean value) throws IOException;

    e_2 e(c field, double value) throws IOException;

    e_2 f(c field, long value) throws IOException;

    e_2 g(c field, int value) throws IOException;
}
