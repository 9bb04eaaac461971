/*
 * Models the reply that lists the withdrawal options for a category. Gson reads the top-level JSON
 * object into these fields, turning the withdrawList array into WithdrawSubTypeItem_Response
 * objects and the minimumWithdraw and topAds objects into MinWithdraw_Response and TopAds. Flags
 * and counts stay as Strings. Each field declares its key with @SerializedName, and any key absent
 * from the reply leaves its field null, including the list.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawSubType_Response {
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("country")
    private String country;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("message")
    private String message;
    @SerializedName("isShowAds")
    private String isShowAds;
    /**
     * Gson deserializes the nested minimumWithdraw object into MinWithdraw_Response, and a JSON
     * null or a missing key leaves this field null.
     */
    @SerializedName("minimumWithdraw")
    private MinWithdraw_Response minimumWithdraw;
    @SerializedName("status")
    private String status;
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("isRateus")
    private String isRateus;
    @SerializedName("isShowMinimumWithdrawDialog")
    private String isShowMinimumWithdrawDialog;
    /**
     * The JSON key is all lowercase while the Java field is camel-cased, so the annotation value,
     * not the field name, must match the server key.
     */
    @SerializedName("notenoughpointscreenno")
    private String notEnoughPointScreenNo;
    /**
     * This is null when the reply has no withdrawList key and empty when the reply sends an empty
     * array, so callers iterating it must handle both cases.
     */
    @SerializedName("withdrawList")
    private List<WithdrawSubTypeItem_Response> withdrawList;
    @SerializedName("topAds")
    private TopAds topAds;
    @SerializedName("adFailUrl")
    private String adFailUrl;
    @SerializedName("encrypt")
    private String encrypt;

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsShowAds() {
        return isShowAds;
    }

    public void setIsShowAds(String isShowAds) {
        this.isShowAds = isShowAds;
    }

    public MinWithdraw_Response getMinimumWithdraw() {
        return minimumWithdraw;
    }

    public void setMinimumWithdraw(MinWithdraw_Response minimumWithdraw) {
        this.minimumWithdraw = minimumWithdraw;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public String getIsRateus() {
        return isRateus;
    }

    public void setIsRateus(String isRateus) {
        this.isRateus = isRateus;
    }

    public String getIsShowMinimumWithdrawDialog() {
        return isShowMinimumWithdrawDialog;
    }

    public void setIsShowMinimumWithdrawDialog(String isShowMinimumWithdrawDialog) {
        this.isShowMinimumWithdrawDialog = isShowMinimumWithdrawDialog;
    }

    public List<WithdrawSubTypeItem_Response> getWithdrawList() {
        return withdrawList;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list show through
     * getWithdrawList.
     */
    public void setWithdrawList(List<WithdrawSubTypeItem_Response> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public TopAds getTopAds() {
        return topAds;
    }

    public void setTopAds(TopAds topAds) {
        this.topAds = topAds;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getNotEnoughPointScreenNo() {
        return notEnoughPointScreenNo;
    }

    public void setNotEnoughPointScreenNo(String notEnoughPointScreenNo) {
        this.notEnoughPointScreenNo = notEnoughPointScreenNo;
    }
}
