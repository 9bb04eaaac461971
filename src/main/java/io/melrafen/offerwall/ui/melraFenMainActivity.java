/*
 * Hosts the offerwall page in a WebView and registers the device profile with the API. onCreate
 * reads the ids from the launching intent and sets up the WebView with a JavaScript bridge named
 * Android. It then checks usage-stats access. With access, it sends the profile at once. Without
 * it, it shows the usage access dialog and sets needsUsageCheck, so onResume sends the profile
 * once access is granted. openExplore loads the explore page with the ids as query parameters and
 * starts a usage upload on the executor.
 */
package io.melrafen.offerwall.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import offerwall.OfferwallWebViewClient;
import offerwall.ProfileCallback;

import com.valmenex.BackKeyListener;
import com.valmenex.DispatchRunnable;
import com.valmenex.UsageUploadRunnable;

import io.melrafen.offerwall.R;
import io.melrafen.offerwall.apiServices.RetrofitInstance;
import io.melrafen.offerwall.databinding.ActivityMelraFenMainBinding;
import io.melrafen.offerwall.ui.dialog.DialogExit;
import io.melrafen.offerwall.ui.dialog.DialogUsageAccess;
import io.melrafen.offerwall.utils.FingerPrintUtil;
import io.melrafen.offerwall.utils.VPNUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class melraFenMainActivity extends AppCompatActivity {

    /**
     * isThirdPartyPackage treats any package name containing one of these strings as a system
     * package. The match uses contains rather than startsWith, so the string may appear anywhere
     * in the name.
     */
    public static final HashSet<String> systemPackagePrefixes = new HashSet<>(Arrays.asList(
            "com.google", "com.android", "com.gms",
            "com.samsung", "com.miui", "com.huawei", "com.oneplus", "com.oppo", "com.vivo", "com.nothing",
            "com.motorola", "com.coloros", "com.oplus", "com.mediatek", "com.sec", "dev.firebase"
    ));
    public ActivityMelraFenMainBinding binding;
    public String appId;
    public String userId;
    public String accountId;
    public String gaId;
    public ExecutorService executor;
    public String exploreUrl;
    public String deviceId;
    public DialogExit exitDialog;
    public DialogUsageAccess usageAccessDialog;
    /**
     * Set to true by page scripts through the bridge's filterClicked method.
     */
    public Boolean filterClicked = false;
    /**
     * True only while a profile upload is waiting for usage access. onCreate sets it when access
     * is missing. onResume clears it before sending the profile, so onResume sends the profile at
     * most once.
     */
    public Boolean needsUsageCheck = false;
    public boolean backPressedOnce = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and the WebView are looked up by resource id and bound by hand. A missing
        // WebView fails at once, with the resource name in the message.
        View contentView = getLayoutInflater().inflate(2131558428, null, false);
        WebView webView = (WebView) ViewBindings.findChildViewById(contentView, 2131361918);
        if (webView == null) {
            String resourceName = contentView.getResources().getResourceName(2131361918);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) contentView;
        binding = new ActivityMelraFenMainBinding(layout, webView);
        setContentView(layout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // A cached pool runs each usage upload started by openExplore on an idle or new thread,
        // instead of queueing it behind earlier uploads.
        executor = Executors.newCachedThreadPool();
        exitDialog = new DialogExit(this,this);
        usageAccessDialog = new DialogUsageAccess(this,this);

        // ANDROID_ID is later sent both in the profile body and in the explore URL.
        deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        Window window = getWindow();
        if (window != null) {
            View rootView = window.getDecorView();
            // The light status bar flag makes the system draw the status bar icons dark.
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(this, 2131099677));
        }
        binding.webView.setOnKeyListener(new BackKeyListener(this));
        Intent intent = getIntent();
        // The keys must match the resource strings MelraFen used when it filled in the intent.
        appId = intent.getStringExtra(getString(R.string.appId));
        userId = intent.getStringExtra(getString(R.string.userId));
        accountId = intent.getStringExtra(getString(R.string.accountId));
        gaId = intent.getStringExtra(getString(R.string.gaid));
        // The page needs JavaScript and DOM storage. addJavascriptInterface exposes the annotated
        // methods of WebAppInterface to page scripts as window.Android.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // This plain WebViewClient is replaced at the end of onCreate by OfferwallWebViewClient;
        // the WebChromeClient stays in place.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.addJavascriptInterface(new WebAppInterface(), "Android");

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        boolean usageAccessGranted;
        try {
            // checkOpNoThrow returns a mode instead of throwing. Any mode other than MODE_ALLOWED,
            // including MODE_DEFAULT, counts as not granted, and so does any exception.
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = getApplicationInfo();
            int mode = appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    appInfo.uid,
                    appInfo.packageName
            );
            usageAccessGranted = mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            usageAccessGranted = false;
        }
        if (usageAccessGranted) {
            Log.d("melrafen", "onResume: "+appId + " " + userId + " " + accountId+ " "+gaId+" "+deviceId);
            // Integer.parseInt throws NumberFormatException if either extra is missing or not
            // numeric. MelraFen.openOfferwall sends both as decimal strings.
            createUserProfile(Integer.parseInt(appId), Integer.parseInt(accountId), userId, deviceId, gaId);
        } else {
            usageAccessDialog.show();
            needsUsageCheck=true;
        }
        binding.webView.setWebViewClient(new OfferwallWebViewClient(this));
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Whenever the offerwall returns to the foreground with a VPN active, it backs out through
        // the dispatcher and skips the usage check.
        if (VPNUtil.isVpnConnected(this)) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        // The check is repeated here because the user may grant access in system settings and then
        // come back to this screen.
        boolean usageAccessGranted;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = getApplicationInfo();
            int mode = appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    appInfo.uid,
                    appInfo.packageName
            );
            usageAccessGranted = mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            usageAccessGranted = false;
        }
        if (usageAccessGranted) {
            if (needsUsageCheck) {
                needsUsageCheck = false;
                createUserProfile(Integer.parseInt(appId), Integer.parseInt(accountId), userId, deviceId, gaId);
            }
        } else {
            // The dialog is shown again on every resume for as long as access is still missing.
            usageAccessDialog.show();
        }
    }


    /**
     * Gathers the build fields and two fingerprints, one from ANDROID_ID and one from the
     * advertising id, into a JSON body. It posts the body asynchronously through the cached API
     * service. ProfileCallback receives the response together with the app, user and account ids.
     */
    public final void createUserProfile(int appId, int accountId, String userId, String deviceId, String gaid) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        String deviceFingerprint = FingerPrintUtil.getFingerprint(this, deviceId);
        String gaidFingerprint = FingerPrintUtil.getFingerprint(this, gaid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appId", String.valueOf(appId));
            jsonObject.put("accountId", String.valueOf(accountId));
            jsonObject.put("deviceId", deviceId);
            // JSONObject.put with a null value removes the key, so a null userId, deviceId or gaid
            // is left out of the body rather than sent as null.
            jsonObject.put("gaid", gaid);
            jsonObject.put("deviceFingerprint", deviceFingerprint);
            jsonObject.put("gaidFingerprint", gaidFingerprint);
            jsonObject.put("deviceManufacturer", manufacturer);
            jsonObject.put("deviceBrand", brand);
            jsonObject.put("deviceModel", model);
            jsonObject.put("androidVersion", androidVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        RetrofitInstance.getApiServices().createProfile(body).enqueue(new ProfileCallback(this,appId,userId,accountId));
    }

    /**
     * Returns false for apps flagged as system or updated-system apps, and for uids 1000 through
     * 9999, the range below the first app uid of 10000. A package that cannot be found skips these
     * flag checks and is judged by its name alone. For example, a user-installed app whose name
     * contains one of the listed strings still returns false.
     */
    public final boolean isThirdPartyPackage(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
                    (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 ||
                    (appInfo.uid >= 1000 && appInfo.uid < 10000)) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        for (String prefix : systemPackagePrefixes) {
            if (packageName.contains(prefix)) return false;
        }
        return true;
    }
    /**
     * Page scripts call these methods on a WebView background thread, not the UI thread. For that
     * reason back posts its work with runOnUiThread, while filterClicked writes the field directly
     * from that background thread.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void back() {
            runOnUiThread(new DispatchRunnable(melraFenMainActivity.this, 26));
        }
        @JavascriptInterface
        public void filterClicked() {
            filterClicked = true;
        }
    }



    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops any remainder under a
     * second. For example, 3,725,900 ms gives 3725 s, which is 1 hour, 2 minutes, 5 seconds. Hours
     * are not capped at 24.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        return String.format("%d hours, %d minutes, %d seconds", hours, minutes, seconds);
    }

    /**
     * gaId and deviceId come from the fields set in onCreate, not from arguments, and sessionToken
     * goes only to the usage upload. The URL is kept in exploreUrl, and the upload runs on the
     * executor so it stays off the UI thread.
     */
    public final void openExplore(String appId, String userId, String accountId, String sessionToken) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        try {
            String url = System.getProperty("melrafen.web.url", "https://ow.melrafen.io/explore") + "?" +
                    "appId=" + appId +
                    "&userId=" + userId +
                    "&accountId=" + accountId +
                    "&gaId=" + gaId +
                    "&deviceId=" + deviceId;
            exploreUrl = url;
            binding.webView.loadUrl(url);
            executor.execute(new UsageUploadRunnable(this, appId, userId, accountId, sessionToken));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
