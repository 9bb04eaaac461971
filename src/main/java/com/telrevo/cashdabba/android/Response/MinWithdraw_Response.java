/*
 * Models one withdrawal option parsed by Gson, with an amount, points, a button label, ids and a
 * target screen, url or package. Amount and points are kept as strings, so any comparison with a
 * balance must parse them first, and a missing key leaves null. The JSON keys and fields match
 * MinimumWithdraw_Response one for one, so the same JSON object binds the same way to either
 * class.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class MinWithdraw_Response {

    @SerializedName("amount")
    private String amount;

    @SerializedName("btnName")
    private String btnName;

    @SerializedName("id")
    private String id;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("points")
    private String points;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("taskId")
    private String taskId;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;



    /**
     * Returns the text sent by the server, such as "50"; parsing is left to the caller, which must
     * also handle null.
     */
    public String getAmount() {
        return amount;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPoints() {
        return points;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPoints(String points) {
        this.points = points;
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
