package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Base of the app's safe parcels (field-numbered parcels that Play services reads). */
public abstract class SafeParcelableBase extends AbstractSafeParcelable {
}
