// Stand-in for the Playtime SDK's init options (io.privonor.sdk.PlaytimeOptions), not served.
package io.privonor.sdk;

public final class PlaytimeOptions {
    String userId;

    public PlaytimeOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
