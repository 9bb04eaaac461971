/*
 * Requests a page of point history again when run, reading the fragment's history type and page at
 * the moment it runs.
 */
package com.telrevo.cashdabba.android.Activities;

import com.telrevo.cashdabba.android.API_Calling.PointHistory_API;

/**
 * Retry callback for the no-internet dialog. It requests the fragment's page with its history
 * type.
 */
class InvitePointsRetryRunnable implements Runnable {
    public final InvitePoints_Fragment fragment;

    public InvitePointsRetryRunnable(InvitePoints_Fragment invitePoints_Fragment) {
        this.fragment = invitePoints_Fragment;
    }

    @Override
    public final void run() {
        // Each run constructs a new PointHistory_API, so running it twice sends two requests.
        new PointHistory_API(fragment.getActivity(), fragment.historyType, String.valueOf(fragment.page));
    }
}
