// Stand-in for firebase-inappmessaging (not served): FirebaseInAppMessaging.getInstance().triggerEvent(String).
// No campaigns are shown; the last triggered event is kept so a run can see it.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private volatile String lastEvent;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
        lastEvent = eventName;
    }

    public String getLastEvent() {
        return lastEvent;
    }
}
