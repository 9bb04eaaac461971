package com.valmenex;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import io.melrafen.offerwall.ui.melraFenMainActivity;

public final class BackKeyListener implements View.OnKeyListener {
    public final melraFenMainActivity activity;

    public BackKeyListener(melraFenMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the back key (keycode 4) on release (action 1) is handled. Presses and other keys
        // return false, so default handling still runs.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        String url = activity.binding.webView.getUrl();
        // With no URL, the back press is consumed and nothing else happens.
        if (url == null) {
            return true;
        }

        // The first back press sets backPressedOnce and shows the exit dialog. A second press before
        // the task posted for 2000 ms clears the flag dismisses the dialog and finishes.
        if (url.contains("filter=true")) {
            if (activity.backPressedOnce) {
                activity.exitDialog.dismiss();
                activity.finish();
                return true;
            }

            activity.backPressedOnce = true;
            Runnable runnable = new ExitFlagResetTask(activity, 0);
            activity.binding.webView.postDelayed(runnable, 2000L);

            activity.exitDialog.show();
            return true;
        }

        // The flag is cleared before reloading the explore page, so the next back press takes the
        // normal path.
        if (activity.filterClicked) {
            activity.filterClicked = Boolean.FALSE;
            WebView webView = activity.binding.webView;
            webView.loadUrl(activity.exploreUrl);
            return true;
        }

        if (!url.contains("/pending") && !url.contains("/completed")) {
            if (url.contains("/explore")) {
                if (activity.backPressedOnce) {
                    activity.exitDialog.dismiss();
                    activity.finish();
                    return true;
                }

                activity.backPressedOnce = true;
                Runnable runnable = new ExitFlagResetTask(activity, 1);
                activity.binding.webView.postDelayed(runnable, 2000L);

                activity.exitDialog.show();
                return true;
            }

            if (activity.binding.webView.canGoBack() && !url.contains("/explore")) {
                activity.binding.webView.goBack();
                return true;
            }

            // When there is no back history, the same two-press rule applies but no dialog is
            // shown.
            if (activity.backPressedOnce) {
                activity.finish();
                return true;
            }

            activity.backPressedOnce = true;
            Runnable runnable = new ExitFlagResetTask(activity, 2);
            activity.binding.webView.postDelayed(runnable, 2000L);
            return true;
        }

        // Pending and completed pages return to the explore page instead of using the back
        // history.
        WebView webView = activity.binding.webView;
        webView.loadUrl(activity.exploreUrl);
        return true;
    }
}
