/*
 * Holds the settings for one dialog shown on the home screen, as parsed by Gson: text and image
 * for the dialog, a button label, a target url or package, date strings and several string flags.
 * Each field binds to an explicit SerializedName key and stays null when that key is missing from
 * the JSON. Dates are kept as the raw text sent, so any comparison of startDate or endDate with
 * the current time must parse them elsewhere.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class HomeDialog_Response {

    /**
     * Start, entry and end dates are plain strings with no format fixed by this class.
     */
    @SerializedName("startDate")
    private String startDate;
    /**
     * Gson matches keys case-sensitively, so "packagename" here and "packageName" below are two
     * separate fields; a reply may fill either one, and a caller must read the one its server
     * sends.
     */
    @SerializedName("packagename")
    private String packagename;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("description")
    private String description;
    @SerializedName("entryDate")
    private String entryDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("url")
    private String url;
    @SerializedName("offerId")
    private String offerId;
    @SerializedName("id")
    private String id;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("appOpen")
    private String appOpen;
    /**
     * These flags are strings, not booleans, and are returned unchanged; their accepted values are
     * set by whoever reads them.
     */
    @SerializedName("isForce")
    private String isForce;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("eventName")
    private String eventName;

    public String getStartDate() {
        return startDate;
    }

    /**
     * Reads the lowercase "packagename" key only; getPackageName reads the other.
     */
    public String getPackagename() {
        return packagename;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getDescription() {
        return description;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUrl() {
        return url;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getId() {
        return id;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getAppOpen() {
        return appOpen;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads "packageName" only; see getPackagename for the lowercase key.
     */
    public String getPackageName() {
        return packageName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
