/*
 * Watches a NestedScrollView and detects when it has been scrolled exactly to the bottom, but
 * takes no action there.
 */
package com.telrevo.cashdabba.android.Activities;

import androidx.core.widget.NestedScrollView;

class InvitePersonScrollListener implements NestedScrollView.OnScrollChangeListener {
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // True only at the exact bottom: content height minus viewport height, e.g. 2400 - 1800 =
        // 600. Assumes the scroll view has a child at index 0.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // end of the list reached; no further pages are loaded here
        }
    }

    /**
     * Keeps no state, so one instance can be shared by any number of scroll views.
     */
    public InvitePersonScrollListener() {
    }
}
