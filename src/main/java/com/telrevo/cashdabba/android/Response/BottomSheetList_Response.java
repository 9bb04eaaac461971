/*
 * A plain Gson model for one bottom-sheet list entry: each JSON key named in @SerializedName is
 * copied into the String field of the same name. The getters and setters read and replace those
 * fields with no checks or conversion. A key absent from the JSON leaves its field null, so
 * callers reading any getter must allow for null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class BottomSheetList_Response {

    @SerializedName("eventName")
    private String eventName;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("packageName")
    private String packageName;
    /**
     * screenNo is kept as text, and Gson's string adapter reads a JSON number here as its digits,
     * so callers must parse it or compare it as a string.
     */
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getEventName() {
        return eventName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
