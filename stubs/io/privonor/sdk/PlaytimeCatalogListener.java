// Stand-in for the Playtime SDK's catalog listener (io.privonor.sdk.PlaytimeCatalogListener), not
// served.
package io.privonor.sdk;

public interface PlaytimeCatalogListener {
    void onCatalogOpened(String type);

    void onCatalogClosed(String type);
}
