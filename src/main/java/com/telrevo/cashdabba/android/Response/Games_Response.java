/*
 * Holds one parsed server reply for a games screen: Gson fills the fields from JSON, and callers
 * read them through the getters. Two lists carry the game entries as Ongoing_Response and
 * DataListIem_Response objects, a TopAds object carries its own nested block, and the remaining
 * values are kept as raw strings. Nothing is validated or defaulted, so any key absent from the
 * JSON leaves its field null and its getter returns null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Games_Response {

    @SerializedName("ongoingGames")
    private List<Ongoing_Response> ongoingGames;

    @SerializedName("moreGames")
    private List<DataListIem_Response> moreGames;

    /**
     * The JSON key is "status_Record", not "status", so a reply that sends only "status" leaves
     * this field null.
     */
    @SerializedName("status_Record")
    private String status;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("encrypt")
    private String encrypt;

    @SerializedName("note")
    private String note;

    @SerializedName("topAds")
    private TopAds topAds;

    /**
     * These five fields have no SerializedName, so Gson reads them from keys equal to the field
     * names, such as "earningPoint". Expose changes nothing unless the Gson instance is built to
     * skip fields that lack it.
     */
    @Expose
    private String earningPoint;

    @Expose
    private String eventName;

    @Expose
    private String tigerInApp;
    @Expose
    private String packageName;
    @Expose
    private String userToken;
    @Expose
    private String isShowAds;

    /**
     * Returns the list reference itself, not a copy, so edits made by the caller change this
     * object's state.
     */
    public List<Ongoing_Response> getOngoingGames() {
        return ongoingGames;
    }

    public List<DataListIem_Response> getMoreGames() {
        return moreGames;
    }

    public String getStatus() {
        return status;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getNote() {
        return note;
    }

    public TopAds getTopAds() {
        return topAds;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEventName() {
        return eventName;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Returns the flag exactly as sent, still a string; callers must compare or parse it
     * themselves.
     */
    public String getIsShowAds() {
        return isShowAds;
    }

    public void setOngoingGames(List<Ongoing_Response> ongoingGames) {
        this.ongoingGames = ongoingGames;
    }

    public void setMoreGames(List<DataListIem_Response> moreGames) {
        this.moreGames = moreGames;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTopAds(TopAds topAds) {
        this.topAds = topAds;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setIsShowAds(String isShowAds) {
        this.isShowAds = isShowAds;
    }
}
