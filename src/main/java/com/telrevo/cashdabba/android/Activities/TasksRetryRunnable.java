/*
 * Builds a new Tasks_API from the activity's currentPage and tabType, both read when run is called
 * rather than when the runnable was created.
 */
package com.telrevo.cashdabba.android.Activities;

import com.telrevo.cashdabba.android.API_Calling.Tasks_API;

/**
 * Retry action for the no-internet dialog. It repeats the request for the current tab and page.
 */
class TasksRetryRunnable implements Runnable {
   public final Tasks_Activity activity;

   public TasksRetryRunnable(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      new Tasks_API(this.activity, String.valueOf(this.activity.currentPage), this.activity.tabType);
   }
}
