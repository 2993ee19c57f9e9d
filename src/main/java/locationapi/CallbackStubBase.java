package locationapi;

/** Base type of the location listener callbacks. */
public abstract class CallbackStubBase {
}
