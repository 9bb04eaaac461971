/*
 * Maps a task-balance popup reply from JSON into eleven string fields with Gson, and each field
 * has a plain getter and setter, listed in alphabetical order. Every field is text, including the
 * popup flag and the screen number, so callers must interpret the values themselves. Any key
 * missing from the JSON leaves its field null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * This class does not implement Serializable, unlike the sign-in classes above, so it cannot go
 * through Java object serialization as it stands.
 */
public class TaskBalanceDialog_Response {

    @SerializedName("showTaskBalancePopup")
    private String showTaskBalancePopup;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("dataEndhom")
    private String dataEndhom;

    @SerializedName("homepointdata")
    private String homepointdata;

    @SerializedName("homeiddata")
    private String homeiddata;

    @SerializedName("report")
    private String report;

    @SerializedName("siteUrl")
    private String siteUrl;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("titleLabel")
    private String titleLabel;

    @SerializedName("symbol")
    private String symbol;

    public String getDataEndhom() {
        return dataEndhom;
    }

    public void setDataEndhom(String dataEndhom) {
        this.dataEndhom = dataEndhom;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getHomeiddata() {
        return homeiddata;
    }

    public void setHomeiddata(String homeiddata) {
        this.homeiddata = homeiddata;
    }

    public String getHomepointdata() {
        return homepointdata;
    }

    public void setHomepointdata(String homepointdata) {
        this.homepointdata = homepointdata;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    /**
     * Returns the raw text, which may be null; a caller testing it should call equals on a known
     * literal so that a null value does not throw.
     */
    public String getShowTaskBalancePopup() {
        return showTaskBalancePopup;
    }

    public void setShowTaskBalancePopup(String showTaskBalancePopup) {
        this.showTaskBalancePopup = showTaskBalancePopup;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTitleLabel() {
        return titleLabel;
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }
}
