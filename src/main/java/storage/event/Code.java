package storage.event;

/** A status code. */
public interface Code {
}
