/*
 * Pending result bound to an API client; the boolean constructor argument is ignored.
 */
package app.location.internal;

import api.ApiClient;

public final class ApiPendingResult extends ClientPendingResult {
    public ApiPendingResult(ApiClient client) {
        super(client);
    }

    public ApiPendingResult(ApiClient client, boolean z) {
        super(client);
    }
}
