// Stand-in for the Playtime SDK's catalog screen, which is not served: a plain screen for the
// user and placement in its intent, with no games to list. It tells the catalog listener when it
// opens and when it closes.
package io.privonor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PlaytimeCatalogActivity extends Activity {
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_PLACEMENT = "placement";
    private static final String TYPE = "catalog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Games for " + getIntent().getStringExtra(EXTRA_USER_ID));
        setContentView(view);
        if (Playtime.getCatalogListener() != null) {
            Playtime.getCatalogListener().onCatalogOpened(TYPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && Playtime.getCatalogListener() != null) {
            Playtime.getCatalogListener().onCatalogClosed(TYPE);
        }
    }
}
