// Stand-in for the Playtime SDK's exception (io.privonor.sdk.PlaytimeException), not served: why
// the catalog cannot be shown, in its message.
package io.privonor.sdk;

public class PlaytimeException extends Exception {
    public PlaytimeException(String message) {
        super(message);
    }
}
