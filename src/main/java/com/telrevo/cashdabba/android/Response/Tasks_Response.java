/*
 * Gson model of one page of the task list reply. Besides the common header strings, it carries two
 * lists of TasksListItem_Response: taskOffers, and horizontalTaskList with its label. It also
 * holds the paging pair currentPage and totalPage, two count strings and a TopAds block.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the task list request, one page at a time: currentPage is a numeric string,
 * totalPage a JSON number that may be absent.
 */
public class Tasks_Response {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    /**
     * A string, so comparing it with totalPage needs Integer.parseInt first; for example "2"
     * becomes 2, which is then checked against a totalPage of 3.
     */
    @SerializedName("currentPage")
    private String currentPage;

    /**
     * A boxed Long, so an absent totalPage stays null instead of 0, and unboxing it straight into
     * a long comparison then throws NullPointerException.
     */
    @SerializedName("totalPage")
    private Long totalPage;

    @SerializedName("taskOffers")
    private List<TasksListItem_Response> taskOffers;

    @SerializedName("horizontalTaskList")
    private List<TasksListItem_Response> horizontalTaskList;

    @SerializedName("horizontalTaskLabel")
    private String horizontalTaskLabel;

    @SerializedName("allTaskCount")
    private String allTaskCount;

    /**
     * The key is spelled totalIteam, and Gson fills this field only from that exact key.
     */
    @SerializedName("totalIteam")
    private String totalIteam;

    @SerializedName("topAds")
    private TopAds topAds;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public List<TasksListItem_Response> getTaskOffers() {
        return taskOffers;
    }

    public List<TasksListItem_Response> getHorizontalTaskList() {
        return horizontalTaskList;
    }

    public String getHorizontalTaskLabel() {
        return horizontalTaskLabel;
    }

    public String getAllTaskCount() {
        return allTaskCount;
    }

    public String getTotalIteam() {
        return totalIteam;
    }

    public TopAds getTopAds() {
        return topAds;
    }
}
