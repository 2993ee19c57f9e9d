package app.location.internal;

import com.google.android.gms.common.api.internal.l_2;

/**
 * Gives callbacks access to the listener registration they dispatch through.
 */
public interface LocationHolder {

    l_2 getRequestListener();

    void zzc();

    void setRequestListener(l_2 registrationKey);

}
