/*
 * Decides, for each navigation, whether the WebView loads a URL itself or hands it to another app.
 */
package offerwall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.melrafen.offerwall.ui.melraFenMainActivity;

/**
 * Keeps the offerwall's web pages in the WebView and hands other links (store pages, intents,
 * app deep links of the offers) to the apps that open them.
 */
public class OfferwallWebViewClient extends WebViewClient {
    public final melraFenMainActivity activity;

    public OfferwallWebViewClient(melraFenMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Returning false lets the WebView load http and https pages as usual.
            return false;
        }
        try {
            // Any other scheme becomes an ACTION_VIEW intent. It is started from the activity, so
            // no new-task flag is needed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.e("melrafen offerwall", "No app opens " + uri);
        }
        // Returns true even when no app took the link, so the WebView doesn't try to load that
        // scheme itself.
        return true;
    }
}
