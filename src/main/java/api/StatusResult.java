package api;

import com.google.android.gms.common.api.Result;

/** A result that carries a Status. */
public interface StatusResult extends Result {
}
