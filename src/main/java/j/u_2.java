package j;

/** The transport context an event is sent in. */
public interface u_2 {
}
