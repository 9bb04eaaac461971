/*
 * Holds the reply to a points-withdrawal request as Gson fills it from JSON, with every value kept
 * as a String, so callers parse numbers and flags themselves. Fields tagged @SerializedName use
 * the key given in the annotation. Fields with only @Expose take their Java field name as the key.
 * The class implements Serializable, so a filled instance can be put into an Intent or Bundle and
 * passed between screens. A field whose key is absent from the reply stays null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawPoints_Response implements Serializable {
    @SerializedName("adFailUrl")
    private String adFailUrl;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @Expose
    private String message;
    @Expose
    private String isMobileVerified;
    @Expose
    private String isShowAds;
    @Expose
    private String nextWithdrawAmount;
    @Expose
    private String screenNo;
    @Expose
    private String earningPoint;
    @Expose
    private String userToken;
    @Expose
    private String txnStatus;
    @Expose
    private String status;
    /**
     * withurl, withid and withtaskId bind to JSON keys spelled exactly like these field names, so
     * renaming any of them changes the key it reads.
     */
    @Expose
    private String withurl;
    @Expose
    private String withid;
    @Expose
    private String withtaskId;

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsMobileVerified() {
        return isMobileVerified;
    }

    public void setIsMobileVerified(String isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public String getIsShowAds() {
        return isShowAds;
    }

    public void setIsShowAds(String isShowAds) {
        this.isShowAds = isShowAds;
    }

    /**
     * nextWithdrawAmount has a getter but no setter, and Gson writes the field by reflection, so
     * its value comes only from the JSON.
     */
    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWithurl() {
        return withurl;
    }

    public void setWithurl(String withurl) {
        this.withurl = withurl;
    }

    public String getWithid() {
        return withid;
    }

    public void setWithid(String withid) {
        this.withid = withid;
    }

    public String getWithtaskId() {
        return withtaskId;
    }

    public void setWithtaskId(String withtaskId) {
        this.withtaskId = withtaskId;
    }
}
