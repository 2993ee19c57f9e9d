package policy;

/** The default way of removing a location listener. */
public final class DefaultListenerPolicy {
    public static final DefaultListenerPolicy INSTANCE = new DefaultListenerPolicy();
}
