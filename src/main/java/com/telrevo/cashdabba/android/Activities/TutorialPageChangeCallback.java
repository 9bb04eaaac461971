/*
 * Listens to the tutorial's ViewPager2 and, on each page selection, restyles every dot. It then
 * sets the next label, the get-started icon and the skip button from whether the page is the last
 * one. It reads the activity's dotViews, pagerAdapter.items and button views directly, so all of
 * them must be set before the first selection arrives.
 */
package com.telrevo.cashdabba.android.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the dots, the next label and the skip button in step with the current page. The dot count
 * and pagerAdapter.items come from the same list, so each position has a dot.
 */
class TutorialPageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final Tutorial_Activity activity;

   public TutorialPageChangeCallback(Tutorial_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
      super.onPageSelected(position);
      int index = 0;

      int count;
      // Every dot is redrawn on each call, not just the old and new ones, so no previous position
      // has to be remembered. For example, with three dots and position 1, dots 0 and 2 get the
      // second drawable.
      for(count = this.activity.dotViews.size(); index < count; ++index) {
         // Only the selected position gets the first drawable. Every other dot gets the second.
         if (index == position) {
            this.activity.dotViews.get(index).setImageDrawable(this.activity.getDrawable(2131231026));
         } else {
            this.activity.dotViews.get(index).setImageDrawable(this.activity.getDrawable(2131231028));
         }
      }

      // On the last page, for example position 2 of 3, the label reads "Get Started" and the icon
      // visibility changes.
      if (position == this.activity.pagerAdapter.items.size() - 1) {
         this.activity.nextButtonText.setText("Get Started");
         this.activity.getStartedIcon.setVisibility(View.VISIBLE);
      } else {
         this.activity.nextButtonText.setText("Next");
         this.activity.getStartedIcon.setVisibility(View.GONE);
      }

      TextView skipButton = this.activity.skipButton;
      int visibility;
      // The skip button gets one visibility on the last page and another on every other page.
      if (position == this.activity.pagerAdapter.items.size() - 1) {
         visibility = View.INVISIBLE;
      } else {
         visibility = View.VISIBLE;
      }

      skipButton.setVisibility(visibility);
   }
}
