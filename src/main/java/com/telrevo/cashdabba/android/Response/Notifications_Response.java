/*
 * Gson model rebuilt from the stored push JSON, so its field names match the keys of the push data
 * map. It carries a screenNo redirect code along with the target's title, url, id, taskId, image
 * and packageName. It also holds an event name and the two flags that go with it.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * A push notification's data as the home screen reads it back from pref notificationData.
 * The two flags are "1" or "0".
 */
public class Notifications_Response {

    /**
     * These flags are strings, so a missing key reads as null, not as "0" or false.
     */
    @SerializedName("isTriggerFirebaseEvent")
    private String isTriggerFirebaseEvent;

    @SerializedName("isTriggerFirebaseEventEverytime")
    private String isTriggerFirebaseEventEverytime;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("id")
    private String id;

    @SerializedName("taskId")
    private String taskId;

    @SerializedName("image")
    private String image;

    @SerializedName("packageName")
    private String packageName;

    public String getIsTriggerFirebaseEvent() {
        return isTriggerFirebaseEvent;
    }

    public String getIsTriggerFirebaseEventEverytime() {
        return isTriggerFirebaseEventEverytime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }
}
