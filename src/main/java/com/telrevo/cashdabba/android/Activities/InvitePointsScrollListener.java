/*
 * Loads the next page of point history when the fragment's scroll view reaches its exact bottom
 * and more pages remain, by constructing PointHistory_API with the fragment's history type and the
 * next page number.
 */
package com.telrevo.cashdabba.android.Activities;

import androidx.core.widget.NestedScrollView;

import com.telrevo.cashdabba.android.API_Calling.PointHistory_API;

/**
 * Scroll listener that holds the fragment so it can read its page and history type.
 */
class InvitePointsScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final InvitePoints_Fragment fragment;

    public InvitePointsScrollListener(InvitePoints_Fragment invitePoints_Fragment) {
        this.fragment = invitePoints_Fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Bottom reached when scrollY equals content height minus viewport height, e.g. 3000 -
        // 2000 = 1000.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // your pagination code
            if (fragment.currentPage < fragment.totalPages) {
                // Asks for the page after the current one, e.g. page 1 sends "2". page is final
                // and does not change.
                new PointHistory_API(fragment.getActivity(), fragment.historyType, String.valueOf(fragment.currentPage + 1));
            }
        }
    }
}
