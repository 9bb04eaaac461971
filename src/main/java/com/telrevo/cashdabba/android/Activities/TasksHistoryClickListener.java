/*
 * Handles the history button on the tasks screen, opening PointHistoryGeneral_Activity with the
 * "type" and "title" extras.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

/**
 * Opens the tasks history with type "11" and a fixed title. A logged-out click does nothing.
 * Offline, only a toast appears.
 */
class TasksHistoryClickListener implements View.OnClickListener {
   public final Tasks_Activity activity;

   public TasksHistoryClickListener(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (General_Methods.isNetworkAvailable(this.activity)) {
         // The login flag is read from PreferenceHelper under "isLogin". Unlike the wallet button,
         // which calls showLoginPrompt, this button gives a logged-out user no prompt.
         if (PreferenceHelper.getBoolean("isLogin")) {
            this.activity.startActivity((new Intent(this.activity, PointHistoryGeneral_Activity.class)).putExtra("type", "11").putExtra("title", "Tasks History"));
         }
      } else {
         Toast.makeText(this.activity, "No internet connection", Toast.LENGTH_SHORT).show();
      }

   }
}
