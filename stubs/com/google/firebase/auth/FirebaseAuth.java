// Stand-in for firebase-auth (not served): FirebaseAuth.getInstance(), signInWithCredential,
// getCurrentUser and signOut. There is no Firebase server here: signing in with a Google
// credential reads the account (email, name, picture) from the ID token's claims, and the task
// completes at once; a token that cannot be read fails the task.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Held only in memory, so after the process restarts there is no current user, unlike
     * Firebase, which keeps the session on the device.
     */
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // header.payload.signature, each part base64url without padding
            String payload = credential.getIdToken().split("\\.")[1];
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8));
            String picture = claims.optString("picture", "");
            FirebaseUser user = new FirebaseUser(claims.getString("email"), claims.optString("name", null),
                    picture.isEmpty() ? null : Uri.parse(picture));
            currentUser = user;
            return Tasks.forResult(() -> user);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
