// Stand-in for firebase-auth (not served): the credential GoogleAuthProvider.getCredential builds
// and FirebaseAuth.signInWithCredential takes. It carries the Google ID token.
package com.google.firebase.auth;

public class AuthCredential {

    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String getIdToken() {
        return idToken;
    }
}
