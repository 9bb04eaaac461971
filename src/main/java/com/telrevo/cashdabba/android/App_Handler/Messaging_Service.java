/*
 * Turns each incoming push into a PushNotification_API task. It takes the template, title,
 * message, image and dismissable flag from the data map and passes the whole map on as JSON.
 */
package com.telrevo.cashdabba.android.App_Handler;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrevo.cashdabba.android.API_Calling.PushNotification_API;

import org.json.JSONObject;

import java.util.Map;

/**
 * Receives the app's pushes (data messages) and hands each to PushNotification_API, which loads
 * the image and posts the notification. The whole data map goes along as the push JSON.
 */
public class Messaging_Service extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // Absent keys come through as null. Only the exact string "1" makes the notification
        // dismissable, so "true" or a missing key gives false.
        new PushNotification_API(this, data.get("template"), data.get("title"), data.get("message"), data.get("image"),
                "1".equals(data.get("dismissable")), new JSONObject(data).toString()).execute();
    }
}
