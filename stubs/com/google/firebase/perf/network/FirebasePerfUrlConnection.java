// Stand-in for firebase-perf (not served): FirebasePerfUrlConnection.instrument(Object), which hands
// back the connection unchanged (no performance traces are recorded).
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
