/*
 * Abstract base type for callback stubs, adding nothing to CallbackStubBase.
 */
package app.location.internal;

import locationapi.CallbackStubBase;

public abstract class AbstractCallbackStub extends CallbackStubBase {
}
