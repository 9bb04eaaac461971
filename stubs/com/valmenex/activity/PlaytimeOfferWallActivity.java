// Stand-in for the ValmeNex SDK's offerwall screen (com.valmenex.activity.PlaytimeOfferWallActivity),
// which this tree does not have: a plain screen naming the tab or the item it was opened for.
// There are no offers to list (no ValmeNex server); back closes it.
package com.valmenex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PlaytimeOfferWallActivity extends Activity {
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_ITEM_ID = "item_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        String tab = getIntent().getStringExtra(EXTRA_TAB);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        if (itemId != null) {
            view.setText("Offer " + itemId);
        } else {
            view.setText(tab != null ? "Offerwall (tab " + tab + ")" : "Offerwall");
        }
        setContentView(view);
    }
}
