// Stand-in for firebase-auth (not served): GoogleAuthProvider.getCredential(idToken, accessToken).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Drops accessToken; Firebase's credential keeps it too.
        return new AuthCredential(idToken);
    }
}
