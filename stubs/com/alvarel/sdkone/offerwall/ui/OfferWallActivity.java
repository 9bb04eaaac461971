// Stand-in for the AlvaRel offerwall SDK's screen (com.alvarel.sdkone.offerwall.ui.OfferWallActivity),
// which is not served: a plain screen with no offers. It reports onOfferWallShowed once it shows and
// onOfferWallClosed when it closes.
package com.alvarel.sdkone.offerwall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.models.OfferWallListener;

public class OfferWallActivity extends Activity {
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Offerwall");
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OfferWallListener listener = OfferWall.getListener();
        if (!shown && listener != null) {
            shown = true;
            listener.onOfferWallShowed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OfferWallListener listener = OfferWall.getListener();
        if (isFinishing() && listener != null) {
            listener.onOfferWallClosed();
        }
    }
}
