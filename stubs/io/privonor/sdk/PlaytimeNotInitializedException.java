// Stand-in for the Playtime SDK's exception for use before init
// (io.privonor.sdk.PlaytimeNotInitializedException), not served.
package io.privonor.sdk;

public class PlaytimeNotInitializedException extends PlaytimeException {
    public PlaytimeNotInitializedException() {
        super("not initialized");
    }
}
