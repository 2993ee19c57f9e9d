/*
 * Binder interface type for fused location provider callbacks; it declares no methods.
 */
package app.location.internal;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
}
