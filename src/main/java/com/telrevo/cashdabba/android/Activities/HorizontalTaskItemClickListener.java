/*
 * Opens a tapped horizontal task. Tasks marked to show details go to TaskInfo_Activity with their
 * id; all others are routed by General_Methods.handleRedirect using the task's screen number,
 * title, URL, id, event name and package name. The item is read from the activity's tasksResponse
 * at click time, so a refreshed response changes what a position opens. The network check only
 * decides whether a toast appears first; both branches then open the item the same way.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.telrevo.cashdabba.android.Adapter.HorizontalTasks_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

/**
 * Click handler for the horizontal strip. The position indexes the horizontal list of the latest
 * response. showTasks builds the adapter from that same list, so the positions match.
 */
class HorizontalTaskItemClickListener implements HorizontalTasks_Adapter.HorizontalTaskItemClick {
   /**
    * The owning screen, read on every click for its current tasksResponse.
    */
   public final Tasks_Activity activity;

   public HorizontalTaskItemClickListener(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(int position) {
      // tasksResponse and its horizontal list must be non-null and must hold the position; nothing
      // here catches an out-of-range index.
      if (General_Methods.isNetworkAvailable(this.activity)) {
         // The null check comes first because equals is called on the value.
         if (this.activity.tasksResponse.getHorizontalTaskList().get(position).getIsShowDetails() != null && this.activity.tasksResponse.getHorizontalTaskList().get(position).getIsShowDetails().equals("1")) {
            // Only the literal "1" opens the details screen; null, "0" or any other value falls
            // through to the redirect.
            Intent intent = new Intent(this.activity, TaskInfo_Activity.class);
            intent.putExtra("taskId", this.activity.tasksResponse.getHorizontalTaskList().get(position).getId());
            this.activity.startActivity(intent);
         } else {
            String screenNo = this.activity.tasksResponse.getHorizontalTaskList().get(position).getScreenNo();
            String title = this.activity.tasksResponse.getHorizontalTaskList().get(position).getTitle();
            String url = this.activity.tasksResponse.getHorizontalTaskList().get(position).getUrl();
            String id = this.activity.tasksResponse.getHorizontalTaskList().get(position).getId();
            String eventName = this.activity.tasksResponse.getHorizontalTaskList().get(position).getEventName();
            String packageName = this.activity.tasksResponse.getHorizontalTaskList().get(position).getPackageName();
            // null is passed in the fifth place, where the scan-and-pay redirect passes an offer
            // id; the task id goes in the sixth.
            General_Methods.handleRedirect(this.activity, screenNo, title, url, null, id, eventName, packageName);
         }
      } else {
         // Offline, a toast appears, and the item then opens the same way as when online.
         Toast.makeText(this.activity, "No internet connection", Toast.LENGTH_SHORT).show();
         // This branch repeats the online one step for step, so any change to how items open must
         // be made in both.
         if (this.activity.tasksResponse.getHorizontalTaskList().get(position).getIsShowDetails() != null && this.activity.tasksResponse.getHorizontalTaskList().get(position).getIsShowDetails().equals("1")) {
            Intent intent = new Intent(this.activity, TaskInfo_Activity.class);
            intent.putExtra("taskId", this.activity.tasksResponse.getHorizontalTaskList().get(position).getId());
            this.activity.startActivity(intent);
         } else {
            String screenNo = this.activity.tasksResponse.getHorizontalTaskList().get(position).getScreenNo();
            String title = this.activity.tasksResponse.getHorizontalTaskList().get(position).getTitle();
            String url = this.activity.tasksResponse.getHorizontalTaskList().get(position).getUrl();
            String id = this.activity.tasksResponse.getHorizontalTaskList().get(position).getId();
            String eventName = this.activity.tasksResponse.getHorizontalTaskList().get(position).getEventName();
            String packageName = this.activity.tasksResponse.getHorizontalTaskList().get(position).getPackageName();
            General_Methods.handleRedirect(this.activity, screenNo, title, url, null, id, eventName, packageName);
         }
      }

   }
}
