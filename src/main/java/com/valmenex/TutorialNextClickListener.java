package com.valmenex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.cashdabba.android.Activities.Tutorial_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

/**
 * Next / "Get Started" button of Tutorial_Activity (kind 3): shows the next page, and on the last
 * page marks the tutorial as seen, as skip does, and routes to the next screen.
 */
public final class TutorialNextClickListener implements View.OnClickListener {
    public final Tutorial_Activity activity;
    public final int kind;

    public TutorialNextClickListener(Tutorial_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.Adapter adapter = activity.viewPager.getAdapter();
        int next = activity.viewPager.getCurrentItem() + 1;
        if (adapter != null && next < adapter.getItemCount()) {
            activity.viewPager.setCurrentItem(next);
        } else {
            App_Preferences.getInstance().putBoolean("isShowTutorial", Boolean.TRUE);
            activity.routeToNextScreen();
        }
    }
}
