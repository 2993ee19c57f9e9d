/*
 * Immutable value pairing a stored event's row id with its transport context and event; equality
 * and hashing use all three fields.
 */
package storage.event;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // Only transportContext is rejected when null.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent) o;
            return id == other.id
                    && transportContext.equals(other.transportContext)
                    && event.equals(other.event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the order id, context, event. The long id is folded to an int by
        // xoring its halves and then xored with 0xf4243, and each step multiplies by 1000003
        // before xoring in the next hash.
        return (((int) (id ^ id >>> 32) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
