package j;

/** An event as the transport stores it. */
public interface i_2 {
}
