// Stand-in for the Playtime SDK's entry class (io.privonor.sdk.Playtime), which is not served:
// init keeps the key and the user's options and reports success; the catalog intent opens the
// plain catalog screen (PlaytimeCatalogActivity), which tells the catalog listener when it opens
// and closes.
package io.privonor.sdk;

import android.content.Context;
import android.content.Intent;

public final class Playtime {
    private static String apiKey;
    private static PlaytimeOptions options;
    private static PlaytimeCatalogListener catalogListener;

    public static void init(Context context, String apiKey, PlaytimeOptions options, PlaytimeInitialisationListener listener) {
        Playtime.apiKey = apiKey;
        Playtime.options = options;
        listener.onInitialisationFinished();
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void setCatalogListener(PlaytimeCatalogListener listener) {
        catalogListener = listener;
    }

    public static PlaytimeCatalogListener getCatalogListener() {
        return catalogListener;
    }

    public static Intent getCatalogIntent(Context context) throws PlaytimeException {
        return getCatalogIntent(context, new PlaytimeParams.Builder().build());
    }

    public static Intent getCatalogIntent(Context context, PlaytimeParams params) throws PlaytimeException {
        if (!isInitialized()) {
            throw new PlaytimeNotInitializedException();
        }
        return new Intent(context, PlaytimeCatalogActivity.class)
                .putExtra(PlaytimeCatalogActivity.EXTRA_USER_ID, options.userId)
                .putExtra(PlaytimeCatalogActivity.EXTRA_PLACEMENT, params.placement);
    }
}
