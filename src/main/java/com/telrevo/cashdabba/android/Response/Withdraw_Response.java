/*
 * Holds the reply that lists the top-level withdrawal categories. Gson maps the JSON key type,
 * which holds an array, onto a list of WithdrawItem_Response, maps the topAds object onto TopAds,
 * and maps the remaining keys onto String fields. Any missing key leaves its field null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Withdraw_Response {
    @SerializedName("tigerInApp")
    private String tigerInApp;
    /**
     * The key is named type but carries an array of entries, so getType returns a List rather than
     * a single value, and a missing key yields null, not an empty list.
     */
    @SerializedName("type")
    private List<WithdrawItem_Response> type;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("earningPoint")
    private String earningPoint;
    /**
     * This reply reads the key advFailLink, while WithdrawPoints_Response and
     * WithdrawSubType_Response read adFailUrl, and each class binds only its own key.
     */
    @SerializedName("advFailLink")
    private String advFailLink;
    @SerializedName("topAds")
    private TopAds topAds;

    public TopAds getTopAds() {
        return topAds;
    }

    public void setTopAds(TopAds topAds) {
        this.topAds = topAds;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public List<WithdrawItem_Response> getType() {
        return type;
    }

    public void setType(List<WithdrawItem_Response> type) {
        this.type = type;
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

    public String getAdvFailLink() {
        return advFailLink;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }
}
