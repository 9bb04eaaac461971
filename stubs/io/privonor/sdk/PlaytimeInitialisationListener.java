// Stand-in for the Playtime SDK's init listener (io.privonor.sdk.PlaytimeInitialisationListener),
// not served.
package io.privonor.sdk;

public interface PlaytimeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception e);
}
