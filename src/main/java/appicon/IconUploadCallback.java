/*
 * Handles the result of a Retrofit call whose body is a String by writing one log line for each
 * outcome; it keeps no state, so one instance can serve any number of calls.
 */
package appicon;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Logs the outcome of the host app's icon upload. */
public class IconUploadCallback implements Callback<String> {

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Any HTTP code arrives here, errors included; for a non-2xx reply Retrofit's body() is
        // null, so the line shows the code followed by null.
        Log.i("melrafen offerwall", "Icon upload: " + response.code() + " " + response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Called only when no HTTP reply was produced, such as a network or conversion error.
        Log.e("melrafen offerwall", "Icon upload failed: " + t.getLocalizedMessage());
    }
}
