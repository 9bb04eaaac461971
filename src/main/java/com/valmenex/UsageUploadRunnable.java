package com.valmenex;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import io.melrafen.offerwall.apiServices.RetrofitInstance;
import io.melrafen.offerwall.ui.melraFenMainActivity;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Sends the last day's foreground time of the device's third-party apps to the offerwall server,
 * under the session the profile call opened. Runs on the activity's executor.
 */
public final class UsageUploadRunnable implements Runnable {
    public final melraFenMainActivity activity;
    public final String appId;
    public final String userId;
    public final String accountId;
    public final String sessionToken;

    public UsageUploadRunnable(melraFenMainActivity activity, String appId, String userId, String accountId, String sessionToken) {
        this.activity = activity;
        this.appId = appId;
        this.userId = userId;
        this.accountId = accountId;
        this.sessionToken = sessionToken;
    }

    @Override
    public void run() {
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
            long end = System.currentTimeMillis();
            Map<String, UsageStats> stats = usageStatsManager.queryAndAggregateUsageStats(end - 24 * 60 * 60 * 1000L, end);
            JSONArray apps = new JSONArray();
            for (UsageStats usage : stats.values()) {
                if (!activity.isThirdPartyPackage(usage.getPackageName())) continue;
                JSONObject app = new JSONObject();
                app.put("packageName", usage.getPackageName());
                app.put("totalTimeInForeground", usage.getTotalTimeInForeground());
                app.put("duration", melraFenMainActivity.formatDuration(usage.getTotalTimeInForeground()));
                app.put("lastTimeUsed", usage.getLastTimeUsed());
                apps.put(app);
            }
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("userId", userId);
            json.put("accountId", accountId);
            json.put("sessionToken", sessionToken);
            json.put("apps", apps);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            Response<JsonObject> response = RetrofitInstance.getApiServices().uploadUsage(body).execute();
            Log.i("melrafen offerwall", "Usage upload: " + response.code() + " " + response.body());
        } catch (Exception e) {
            Log.e("melrafen offerwall", "Usage upload failed: " + e.getLocalizedMessage());
        }
    }
}
