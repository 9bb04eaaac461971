/*
 * Handles a tap on the second tab of the tasks screen by writing straight into the activity's
 * public tab fields. TasksFirstTabClickListener does the mirror image, with the same drawable and
 * colour ids swapped.
 */
package com.telrevo.cashdabba.android.Activities;

import android.view.View;
import android.widget.Toast;

import com.telrevo.cashdabba.android.General_Methods.General_Methods;

/**
 * Selects tab "1". The highlight moves to the second tab, then the list reloads from page 1.
 * Offline, the tab is left unchanged and only a toast appears.
 */
class TasksSecondTabClickListener implements View.OnClickListener {
   public final Tasks_Activity activity;

   public TasksSecondTabClickListener(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (General_Methods.isNetworkAvailable(this.activity)) {
         this.activity.tabType = "1";
         // This is the same highlight drawable id the first-tab listener uses. The first tab's
         // background is cleared below, so only one tab shows it.
         this.activity.secondTabLayout.setBackground(this.activity.getDrawable(2131231155));
         // The colour ids here are the reverse of the first-tab listener's, so the two tab texts
         // always end in opposite states.
         this.activity.firstTabText.setTextColor(this.activity.getResources().getColor(2131100495));
         this.activity.secondTabText.setTextColor(this.activity.getResources().getColor(2131100481));
         this.activity.firstTabLayout.setBackground(null);
         // Runs after tabType is set, because reloadTasks sends tabType with the request.
         this.activity.reloadTasks();
      } else {
         Toast.makeText(this.activity, "No internet connection", Toast.LENGTH_SHORT).show();
      }

   }
}
