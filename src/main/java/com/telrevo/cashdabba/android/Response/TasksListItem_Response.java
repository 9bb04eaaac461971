/*
 * Gson model of one task entry, used in both the vertical and horizontal task lists. It holds the
 * redirect fields (screenNo, url, id, eventName, packageName), the display fields (title, icon,
 * description), two reward strings (points and shareTaskPoint) and the isShowDetails flag.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One task of the task list; isShowDetails "1" opens the task's details screen.
 */
public class TasksListItem_Response {

    @SerializedName("id")
    private String id;

    /**
     * A string flag; a missing key gives null, which never equals "1".
     */
    @SerializedName("isShowDetails")
    private String isShowDetails;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("icon")
    private String icon;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("packageName")
    private String packageName;

    /**
     * Both rewards are strings, so a missing one is null rather than zero.
     */
    @SerializedName("points")
    private String points;

    @SerializedName("description")
    private String description;

    @SerializedName("shareTaskPoint")
    private String shareTaskPoint;

    public String getId() {
        return id;
    }

    public String getIsShowDetails() {
        return isShowDetails;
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

    public String getIcon() {
        return icon;
    }

    public String getEventName() {
        return eventName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPoints() {
        return points;
    }

    public String getDescription() {
        return description;
    }

    public String getShareTaskPoint() {
        return shareTaskPoint;
    }
}
