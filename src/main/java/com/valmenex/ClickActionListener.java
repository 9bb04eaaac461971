package com.valmenex;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.telrevo.cashdabba.android.API_Calling.QRPay_API;
import com.telrevo.cashdabba.android.Activities.QR_Pay_Activity;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.TaskDetails_Response;

/**
 * The mode fixes the types. Mode 0 expects a QR_Pay_Activity and a Dialog, and 1 a Snackbar and an
 * OnClickListener. Any other mode expects a TaskInfo_Activity and a TaskDetails_Response.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public ClickActionListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Mode of the (target, kind) form, which Home_Activity sets on its promo dialog's background
     * (kind 0). The tap is taken there and goes no further; the close and action buttons act.
     */
    public static final int MODE_DIALOG_BACKGROUND = 3;

    public ClickActionListener(Object target, int kind) {
        this(MODE_DIALOG_BACKGROUND, target, null);
    }

    @Override
    public void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0: {
                QR_Pay_Activity activity = (QR_Pay_Activity) target;
                // Ignore clicks that come within a second of the previous one.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    // The time is recorded before the connectivity check, so a click without
                    // internet also starts a new one-second window.
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    if (General_Methods.isNetworkAvailable(activity)) {
                        ((Dialog) extra).dismiss();
                        // The inputs are disabled and the pay views hidden before the request is
                        // created, so the values read for QRPay_API cannot be edited while
                        // processing is shown.
                        activity.amountInput.setEnabled(false);
                        activity.amountInput.setFocusable(false);
                        activity.amountInput.invalidate();
                        activity.remarkInput.setEnabled(false);
                        activity.remarkInput.setFocusable(false);
                        activity.remarkInput.invalidate();
                        activity.payLayout.setVisibility(View.GONE);
                        activity.payButton.setVisibility(View.INVISIBLE);
                        activity.processingLayout.setVisibility(View.VISIBLE);
                        activity.processingLayout.invalidate();
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.paymentStarted = true;
                        // All values are passed as trimmed strings. Points and rate are converted
                        // with String.valueOf.
                        new QRPay_API(activity, activity.payeeIdText.getText().toString().trim(),
                                activity.amountInput.getText().toString().trim(), String.valueOf(activity.points),
                                activity.payeeNameText.getText().toString().trim(),
                                activity.remarkInput.getText().toString().trim(), String.valueOf(activity.rate));
                    } else {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 1: {
                BaseTransientBottomBar bar = (Snackbar) target;
                ((View.OnClickListener) extra).onClick(view);
                // The wrapped listener runs before the bar is dismissed.
                bar.dismiss();
                return;
            }
            case MODE_DIALOG_BACKGROUND:
                return;
            default: {
                TaskInfo_Activity activity = (TaskInfo_Activity) target;
                TaskDetails_Response response = (TaskDetails_Response) extra;
                // When the task has no link, the click does nothing.
                if (response.getTaskDetails().getYoutubeLink() != null) {
                    General_Methods.openUrl(activity, response.getTaskDetails().getYoutubeLink());
                }
                return;
            }
        }
    }
}
