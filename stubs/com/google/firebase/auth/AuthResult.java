// Stand-in for firebase-auth (not served): the result of FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
