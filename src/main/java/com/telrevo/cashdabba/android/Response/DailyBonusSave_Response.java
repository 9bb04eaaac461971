/*
 * A Gson model for the reply to a daily-bonus claim, holding the status, message, earned points
 * and claim-tracking values as strings. It implements Serializable, so the whole object can be
 * written with Java serialization, and every field is covered because all are Strings.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes copies serialized earlier unreadable.
 */
public class DailyBonusSave_Response implements Serializable {
    @Expose
    private String userToken;

    /**
     * This getter is declared before the earningPoint field it returns; Gson matches by key, not
     * by declaration order, so the placement has no effect.
     */
    public String getEarningPoint() {
        return earningPoint;
    }

    @Expose
    private String status;
    @Expose
    private String earningPoint;
    @Expose
    private String isShowAds;
    @Expose
    private String isTodayClaimed;
    @Expose
    private String lastClaimedDay;
    @Expose
    private String message;
    @SerializedName("tigerInApp")
    private String tigerInApp;


    public String getIsShowAds() {
        return isShowAds;
    }

    public String getIsTodayClaimed() {
        return isTodayClaimed;
    }

    public String getLastClaimedDay() {
        return lastClaimedDay;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setIsShowAds(String isShowAds) {
        this.isShowAds = isShowAds;
    }

    public void setIsTodayClaimed(String isTodayClaimed) {
        this.isTodayClaimed = isTodayClaimed;
    }

    public void setLastClaimedDay(String lastClaimedDay) {
        this.lastClaimedDay = lastClaimedDay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
