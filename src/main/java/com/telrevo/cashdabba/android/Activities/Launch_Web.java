/*
 * Shows one web page in portrait, with the address and heading taken from the intent extras "URL"
 * and "Title". onCreate starts the first load through loadPage, and pulling to refresh calls
 * loadPage again with the same stored url. The refresh spinner follows the WebView's load
 * progress. Links tapped inside the page open in the same WebView, but only while a network is
 * available; otherwise a toast is shown.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

public class Launch_Web extends AppCompatActivity {

    public WebView webView;
    public TextView titleText;
    public String url = "";
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.activity_launch_web);
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.titleText);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        url = getIntent().getStringExtra("URL");
        titleText.setText(getIntent().getStringExtra("Title"));

        // The spinner is switched on before the first load, and the progress callback in loadPage
        // switches it off.
        swipeRefresh.setRefreshing(true);
        loadPage(url);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(url);
            }
        });
    }

    /**
     * Called by onCreate and again on each refresh, so every call attaches new clients and
     * settings before loading.
     */
    public final void loadPage(String uri) {
        webView.setWebViewClient(new MyBrowser());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The spinner stays on for progress 45 and turns off at 100.
                swipeRefresh.setRefreshing(progress!=100);
            }
        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // When offline, nothing loads and no progress callback will arrive, so the spinner is
        // stopped here by hand.
        if (General_Methods.isNetworkAvailable(Launch_Web.this)) {
            webView.loadUrl(uri);
        }else {
            Toast.makeText(Launch_Web.this, "No internet connection", Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
        }
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
    }

    public class MyBrowser extends WebViewClient {
        /**
         * Returning true means the WebView does not load the link itself; this method loads it
         * instead. When offline, the current page stays on screen.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (General_Methods.isNetworkAvailable(Launch_Web.this)) {
                view.loadUrl(url);
            }else {
                Toast.makeText(Launch_Web.this, "No internet connection", Toast.LENGTH_SHORT).show();
                swipeRefresh.setRefreshing(false);
            }
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Zoom is switched off again each time a page finishes loading.
            view.getSettings().setSupportZoom(false);
            view.getSettings().setBuiltInZoomControls(false);
        }
    }
}
