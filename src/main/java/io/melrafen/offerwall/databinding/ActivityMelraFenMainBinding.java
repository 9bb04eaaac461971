/*
 * Holds the two views of the offerwall layout so callers reach them without lookups. getRoot gives
 * the ConstraintLayout, the view to set as an activity's content.
 */
package io.melrafen.offerwall.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the offerwall screen's layout: the root ConstraintLayout and its WebView.
 */
public final class ActivityMelraFenMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WebView webView;

    public ActivityMelraFenMainBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
