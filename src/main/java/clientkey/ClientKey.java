package clientkey;

/** Key of an API's client. */
public final class ClientKey {
}
