/*
 * A Retrofit callback for createProfile. On a 2xx reply whose body has sessionToken, it hands the
 * ids, as strings, and the token to the activity's openExplore. Any other outcome is only logged.
 */
package offerwall;

import android.util.Log;

import com.google.gson.JsonObject;

import io.melrafen.offerwall.ui.melraFenMainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the profile call: with the session token the server hands back, the activity opens
 * the explore page and starts the usage upload.
 */
public class ProfileCallback implements Callback<JsonObject> {
    public final melraFenMainActivity activity;
    public final int appId;
    public final String userId;
    public final int accountId;

    public ProfileCallback(melraFenMainActivity activity, int appId, String userId, int accountId) {
        this.activity = activity;
        this.appId = appId;
        this.userId = userId;
        this.accountId = accountId;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        // Retrofit gives a null body for non-2xx replies, and a body without sessionToken is
        // handled the same way: the status is logged and the method stops, so the explore page
        // isn't opened.
        if (!response.isSuccessful() || body == null || !body.has("sessionToken")) {
            Log.e("melrafen offerwall", "Profile failed: " + response.code());
            return;
        }
        activity.openExplore(String.valueOf(appId), userId, String.valueOf(accountId), body.get("sessionToken").getAsString());
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A network or parse failure. t carries the reason, and no page opens.
        Log.e("melrafen offerwall", "Profile failed: " + t.getLocalizedMessage());
    }
}
