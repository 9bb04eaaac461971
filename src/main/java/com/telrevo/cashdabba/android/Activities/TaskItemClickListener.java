/*
 * Routes a tap on a task row either to the task's detail screen or to a redirect built from the
 * task's own fields. The row position indexes the activity's taskItems list, and the network check
 * only decides whether a toast is shown first.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.telrevo.cashdabba.android.Adapter.Tasks_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

/**
 * Click handler for the vertical list. The position indexes taskItems, the list the adapter
 * shows.
 */
class TaskItemClickListener implements Tasks_Adapter.TaskItemClick {
   /**
    * The owning activity. Its taskItems list is read again on every tap, so the listener always
    * sees what the list holds at click time. A position outside that list makes get throw.
    */
   public final Tasks_Activity activity;

   public TaskItemClickListener(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(int position) {
      if (General_Methods.isNetworkAvailable(this.activity)) {
         // The null check comes first because equals is called on the value.
         if (this.activity.taskItems.get(position).getIsShowDetails() != null && this.activity.taskItems.get(position).getIsShowDetails().equals("1")) {
            Intent intent = new Intent(this.activity, TaskInfo_Activity.class);
            // Only the task id is passed, under the extra key "taskId".
            intent.putExtra("taskId", this.activity.taskItems.get(position).getId());
            this.activity.startActivity(intent);
         } else {
            // Any other isShowDetails value, null included, lands here. All six fields come from
            // the same item and are passed to handleRedirect as they are, nulls included.
            String screenNo = this.activity.taskItems.get(position).getScreenNo();
            String title = this.activity.taskItems.get(position).getTitle();
            String url = this.activity.taskItems.get(position).getUrl();
            String id = this.activity.taskItems.get(position).getId();
            String eventName = this.activity.taskItems.get(position).getEventName();
            String packageName = this.activity.taskItems.get(position).getPackageName();
            // This listener always passes null as the fifth argument.
            General_Methods.handleRedirect(this.activity, screenNo, title, url, null, id, eventName, packageName);
         }
      } else {
         // Offline, a toast appears, and the item then opens the same way as when online.
         Toast.makeText(this.activity, "No internet connection", Toast.LENGTH_SHORT).show();
         // This branch mirrors the online one above, so an edit to either must be copied to the
         // other to keep online and offline taps alike.
         if (this.activity.taskItems.get(position).getIsShowDetails() != null && this.activity.taskItems.get(position).getIsShowDetails().equals("1")) {
            Intent intent = new Intent(this.activity, TaskInfo_Activity.class);
            intent.putExtra("taskId", this.activity.taskItems.get(position).getId());
            this.activity.startActivity(intent);
         } else {
            String screenNo = this.activity.taskItems.get(position).getScreenNo();
            String title = this.activity.taskItems.get(position).getTitle();
            String url = this.activity.taskItems.get(position).getUrl();
            String id = this.activity.taskItems.get(position).getId();
            String eventName = this.activity.taskItems.get(position).getEventName();
            String packageName = this.activity.taskItems.get(position).getPackageName();
            General_Methods.handleRedirect(this.activity, screenNo, title, url, null, id, eventName, packageName);
         }
      }

   }
}
