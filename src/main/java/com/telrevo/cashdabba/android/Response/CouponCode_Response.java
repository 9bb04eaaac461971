/*
 * A Gson model for a response that carries a user's payout or giveaway details together with a
 * status, a message and display hints. Most fields are marked @Expose and take their JSON key from
 * the field name, while tigerInApp and socialMedia are matched through @SerializedName. Gson fills
 * the nested DataListIem_Response and IconList_Response lists and the TopAds object recursively.
 * Every accessor only reads or replaces its field, so numeric-looking values such as points or
 * amounts stay strings that callers must parse.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponCode_Response {
    @Expose
    private String btnName;
    @Expose
    private String advFailLink;
    @Expose
    private String earningPoint;
    @Expose
    private String isShowAds;
    @Expose
    private String extraCost;
    /**
     * Gson builds each element as a DataListIem_Response, and a missing key leaves the list null
     * rather than empty, so callers must check it before iterating.
     */
    @Expose
    private List<DataListIem_Response> giveawayCodeList;
    @Expose
    private String helpVideoUrl;
    /**
     * Amounts such as lowestPayAmount, lowestPayAmountForCost and payableAmount are kept as text,
     * so comparing them as strings puts "100" before "50"; parse them before any arithmetic or
     * ordering.
     */
    @Expose
    private String lowestPayAmount;
    @Expose
    private String lowestPayAmountForCost;
    /**
     * notes and note are separate fields bound to the keys notes and note, and each getter returns
     * only its own field.
     */
    @Expose
    private String notes;
    @Expose
    private String payableAmount;
    @Expose
    private String points;
    @Expose
    private String recipientName;
    @Expose
    private String userToken;
    @Expose
    private TopAds topAds;
    @Expose
    private String screenNo;
    @Expose
    private String status;
    @Expose
    private String message;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private String note;

    @SerializedName("socialMedia")
    private List<IconList_Response> socialMedia;

    @Expose
    private String upiId;
    @Expose
    private String upiBanner;

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getExtraCost() {
        return extraCost;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<DataListIem_Response> getGiveawayCodeList() {
        return giveawayCodeList;
    }

    public String getHelpVideoUrl() {
        return helpVideoUrl;
    }

    public String getNote() {
        return note;
    }

    public String getIsShowAds() {
        return isShowAds;
    }

    public String getLowestPayAmount() {
        return lowestPayAmount;
    }

    public String getLowestPayAmountForCost() {
        return lowestPayAmountForCost;
    }

    public String getNotes() {
        return notes;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getPoints() {
        return points;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public List<IconList_Response> getSocialMedia() {
        return socialMedia;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public TopAds getTopAds() {
        return topAds;
    }

    public String getUpiBanner() {
        return upiBanner;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setExtraCost(String extraCost) {
        this.extraCost = extraCost;
    }

    public void setGiveawayCodeList(List<DataListIem_Response> giveawayCodeList) {
        this.giveawayCodeList = giveawayCodeList;
    }

    public void setHelpVideoUrl(String helpVideoUrl) {
        this.helpVideoUrl = helpVideoUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIsShowAds(String isShowAds) {
        this.isShowAds = isShowAds;
    }

    public void setLowestPayAmount(String lowestPayAmount) {
        this.lowestPayAmount = lowestPayAmount;
    }

    public void setLowestPayAmountForCost(String lowestPayAmountForCost) {
        this.lowestPayAmountForCost = lowestPayAmountForCost;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setSocialMedia(List<IconList_Response> socialMedia) {
        this.socialMedia = socialMedia;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTopAds(TopAds topAds) {
        this.topAds = topAds;
    }

    public void setUpiBanner(String upiBanner) {
        this.upiBanner = upiBanner;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
