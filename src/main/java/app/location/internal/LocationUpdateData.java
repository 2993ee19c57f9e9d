package app.location.internal;

import safeparcel.SafeParcelableBase;

/** Update data sent to the location service with a flush. */
public abstract class LocationUpdateData extends SafeParcelableBase {
}
