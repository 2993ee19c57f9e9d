package k1;

/** An encoder that writes a single bare value (into a g_2). */
public interface f_2 extends b_2 {
}
