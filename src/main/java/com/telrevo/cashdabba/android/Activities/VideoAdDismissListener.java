/*
 * Video-ad finish callback that dismisses the given dialog, but only if it is still showing when
 * the ad ends.
 */
package com.telrevo.cashdabba.android.Activities;

import android.app.Dialog;

import com.telrevo.cashdabba.android.General_Methods.General_Methods;

class VideoAdDismissListener implements General_Methods.VideoAdFinishedListener {
    private final Dialog dialog;

    VideoAdDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onFinished() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
