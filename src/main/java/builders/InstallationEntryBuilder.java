/*
 * A mutable builder for InstallationEntry: callers set its public fields and the registration
 * status one at a time, then build passes them to a new InstallationEntry in its constructor's
 * order.
 */
package builders;

import installations.InstallationEntry;
import installations.RegistrationStatus;

/** Builds an InstallationEntry. */
public final class InstallationEntryBuilder {

    public String fid;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;
    private RegistrationStatus status;

    public void setRegistrationStatus(RegistrationStatus status) {
        this.status = status;
    }

    public InstallationEntry build() {
        // A status that was never set is passed as null.
        return new InstallationEntry(fid, status, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
