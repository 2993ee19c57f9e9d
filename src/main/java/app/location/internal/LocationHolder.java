/*
 * Owner of a replaceable request ListenerHolder, plus an unregister step.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface LocationHolder {

    ListenerHolder getRequestListener();

    void unregister();

    void setRequestListener(ListenerHolder holder);

}
