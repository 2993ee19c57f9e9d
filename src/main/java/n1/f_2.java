package n1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import k1.c;

/** The charset and the key and value fields of encoded map entries. */
public final class f_2 {
    public static final Charset f = StandardCharsets.UTF_8;
    public static final c g = new c("key");
    public static final c h = new c("value");
}
