/*
 * Models one withdrawal option as Gson reads it from JSON: amount, points, button label, id, task
 * id, title and a destination given as a screen number, url or package name. It has the same keys
 * and fields as MinWithdraw_Response, so the two can bind the same JSON. Getters and setters only
 * pass values through; every value is a string and none is checked.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class MinimumWithdraw_Response {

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

    /**
     * Points arrive as text; a caller that compares them with a balance must parse them and handle
     * null or non-numeric input.
     */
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
