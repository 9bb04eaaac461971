/*
 * Drives paging of the tasks list from scroll events. Each time the NestedScrollView reaches
 * bottom, it asks Tasks_API for currentPage + 1 on the current tabType, as long as pages remain.
 */
package com.telrevo.cashdabba.android.Activities;

import androidx.core.widget.NestedScrollView;

import com.telrevo.cashdabba.android.API_Calling.Tasks_API;

/**
 * Loads the next page when the scroll view reaches the bottom.
 */
class TasksNextPageScrollListener implements NestedScrollView.OnScrollChangeListener {
   public final Tasks_Activity activity;

   public TasksNextPageScrollListener(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      // Bottom means scrollY equals the content height minus the visible height.
      if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
         // The current page is updated from the response, so only the request uses the next page
         int page = this.activity.currentPage;
         // Stops at the last page. For example, with currentPage 3 and totalPages 3, no request is
         // made.
         if (page < this.activity.totalPages) {
            // ++page increments only the local copy and leaves activity.currentPage untouched. For
            // example, currentPage 1 sends the request for page "2".
            new Tasks_API(this.activity, String.valueOf(++page), this.activity.tabType);
         }
      }

   }
}
