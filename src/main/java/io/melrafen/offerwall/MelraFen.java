/*
 * Gives a host app its entry point to the offerwall. The constructor renders the app's launcher
 * icon to a PNG in the cache directory and uploads it together with the app id. openOfferwall then
 * starts melraFenMainActivity, passing the app, account, user and advertising ids as intent
 * extras. Both steps work from the fields set in the constructor. openOfferwall does nothing until
 * initialised has been set to true from outside this class.
 */
package io.melrafen.offerwall;

import appicon.IconUploadCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;

import io.melrafen.offerwall.apiServices.ApiServices;
import io.melrafen.offerwall.apiServices.RetrofitInstance;
import io.melrafen.offerwall.ui.melraFenMainActivity;
import io.melrafen.offerwall.utils.VPNUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MelraFen {

    /**
     * Callback type for signalling that setup has finished; nothing in this class invokes it.
     */
    public interface InitialisationListener {
        void onInitialised();
    }

    // The offerwall's numeric app and account ids, set per build through system properties.
    public static final int APP_ID = Integer.getInteger("melrafen.app.id", 1);
    /**
     * Integer.getInteger falls back to 1 when the property is absent or is not a valid integer, so
     * a build without these properties still gets ids, both equal to 1.
     */
    public static final int ACCOUNT_ID = Integer.getInteger("melrafen.account.id", 1);

    public final App_HandlerClass appContext;
    public final String userId;
    public String deviceId;
    /**
     * No code in this class assigns advertisingId, so openOfferwall forwards whatever value it
     * holds at that moment, null if nothing has set it.
     */
    public String advertisingId;
    public boolean initialised = false;
    public final ExecutorService executor;
    public final Handler mainHandler;

    /**
     * All setup, including the icon upload, runs here on the calling thread. Nothing in this class
     * sets initialised, so openOfferwall refuses until MelraFenInitTask sets it to true.
     */
    public MelraFen( App_HandlerClass appContext, String userId) {
        this.appContext = appContext;
        this.userId = userId;
        appContext.getSharedPreferences(String.valueOf(APP_ID), Context.MODE_PRIVATE);
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        // The VPN check runs before the icon is touched, so with a VPN active the user only sees
        // the toast and no upload is made.
        if (VPNUtil.isVpnConnected(appContext)) {
            Toast.makeText(appContext, "You have been Connected To VPN!!! Please turn it off to Continue", Toast.LENGTH_SHORT).show();
            return;
        }
        PackageManager pm = appContext.getPackageManager();
        String packageName = appContext.getPackageName();

        try {
            // getApplicationIcon throws NameNotFoundException for an unknown package. That
            // exception, and any other in the upload path, is caught and logged at the end, so the
            // constructor never throws from here.
            Drawable drawable = pm.getApplicationIcon(packageName);
            Bitmap bitmap;

            // A bitmap icon is used as it is; the two other supported types are rasterised onto a
            // new ARGB_8888 bitmap.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof AdaptiveIconDrawable) {
                // An adaptive icon has separate layers. Drawing the background and then the
                // foreground at the same bounds composites them with the foreground on top. The
                // bitmap takes the background's intrinsic size, or 108 pixels per side when that
                // size is 0 or -1.
                AdaptiveIconDrawable adaptiveIcon = (AdaptiveIconDrawable) drawable;
                Drawable background = adaptiveIcon.getBackground();
                Drawable foreground = adaptiveIcon.getForeground();

                int width = (background.getIntrinsicWidth() > 0) ? background.getIntrinsicWidth() : 108;
                int height = (background.getIntrinsicHeight() > 0) ? background.getIntrinsicHeight() : 108;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                background.setBounds(0, 0, width, height);
                background.draw(canvas);
                foreground.setBounds(0, 0, width, height);
                foreground.draw(canvas);
            } else if (drawable instanceof VectorDrawable) {
                VectorDrawable vectorDrawable = (VectorDrawable) drawable;
                // Same size fallback as for adaptive icons: a 48x48 vector yields a 48x48 bitmap,
                // while one reporting -1 yields 108x108.
                int width = (vectorDrawable.getIntrinsicWidth() > 0) ? vectorDrawable.getIntrinsicWidth() : 108;
                int height = (vectorDrawable.getIntrinsicHeight() > 0) ? vectorDrawable.getIntrinsicHeight() : 108;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                vectorDrawable.draw(canvas);

            } else {
                // Any other drawable type ends here and is caught below, so no icon is uploaded
                // for it.
                throw new IllegalArgumentException("Unsupported drawable type");
            }
            // The PNG always goes to the same file name and overwrites any earlier copy.
            // Try-with-resources closes the stream before the file is read for upload. PNG is
            // lossless, so the quality value 100 has no effect.
            File file = new File(appContext.getCacheDir(), "app_icon.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The request is multipart: the file under the form field "image", plus the app id as
            // a plain-text part. createApiServices builds a new service without the shared OkHttp
            // client. enqueue sends the request asynchronously and hands the result to
            // IconUploadCallback.
            RequestBody requestFile       = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part imagePart  = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            RequestBody appIdPart         = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(APP_ID));
            ApiServices apiService        = RetrofitInstance.createApiServices();
            apiService.uploadAppIcon(imagePart, appIdPart).enqueue(new IconUploadCallback());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("melrafen offerwall", "Exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Logs and returns without doing anything unless initialised is true.
     */
    public final void openOfferwall() {
        if (!initialised) {
            Log.e("melrafen offerwall", "melrafen is not initialized or initialization failed."); return;
        }
        // melraFenMainActivity parses the app id and account id extras with Integer.parseInt, so
        // both are sent as decimal strings.
        Intent intent = new Intent(appContext, melraFenMainActivity.class);
        String appId = appContext.getString(R.string.appId);
        String userIdKey = appContext.getString(R.string.userId);
        String userIdValue = userId;
        String accountId = appContext.getString(R.string.accountId);
        String accountIdValue = String.valueOf(ACCOUNT_ID);
        String gaidKey = appContext.getString(R.string.gaid);
        String gaidValue = advertisingId;

        // The extra keys come from string resources. melraFenMainActivity reads them back through
        // the same resources, so both sides must use the same resource IDs.
        intent.putExtra(appId, String.valueOf(APP_ID));
        intent.putExtra(userIdKey, userIdValue);
        intent.putExtra(accountId, accountIdValue);
        intent.putExtra(gaidKey, gaidValue);

        // startActivity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
        // which is why the flag is set here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
