// Stand-in for firebase-inappmessaging (not served): FirebaseInAppMessaging.getInstance().triggerEvent(String).
// There are no in-app campaigns here, so a triggered event shows nothing.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
    }
}
