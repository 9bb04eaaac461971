/*
 * Ends the tutorial from the skip button. It writes "isShowTutorial" as Boolean.TRUE through the
 * App_Preferences singleton, then hands control to the activity's routeToNextScreen.
 */
package com.telrevo.cashdabba.android.Activities;

import android.view.View;

import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

/**
 * Skip click. It marks the tutorial as seen before routing, because routing finishes this
 * activity.
 */
class TutorialSkipClickListener implements View.OnClickListener {
   public final Tutorial_Activity activity;

   public TutorialSkipClickListener(Tutorial_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // This can run on any page but the last, where TutorialPageChangeCallback makes the skip
      // button invisible.
      App_Preferences.getInstance().putBoolean("isShowTutorial", Boolean.TRUE);
      this.activity.routeToNextScreen();
   }
}
