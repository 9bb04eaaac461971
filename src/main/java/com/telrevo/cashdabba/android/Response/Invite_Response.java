/*
 * Gson model shared by three requests, so each reply fills only the fields it sends and the rest
 * stay null. Besides the common header of status, message, userToken, earningPoint and tigerInApp,
 * it carries the referral code and counters. It also holds the share texts for each channel, the
 * share image and url, the how-it-works steps and the top ad. Every value arrives as a string,
 * numbers included.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the invite, share-task and task-image-upload requests. type is not sent by the server:
 * the share-task caller sets it before handing the reply on.
 */
public class Invite_Response {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    /**
     * This field is annotated like the others, so a value the server sends would be read too;
     * setType overwrites whatever Gson put here.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("referralCode")
    private String referralCode;

    /**
     * The counters are strings, so showing them needs no parsing but any arithmetic on them does.
     */
    @SerializedName("totalReferrals")
    private String totalReferrals;

    @SerializedName("totalReferralIncome")
    private String totalReferralIncome;

    @SerializedName("shareMessage")
    private String shareMessage;

    /**
     * Two channel-specific texts sit beside the general shareMessage, so a share to one app can
     * use different wording from the rest.
     */
    @SerializedName("shareMessageWhatsApp")
    private String shareMessageWhatsApp;

    @SerializedName("shareMessageTelegram")
    private String shareMessageTelegram;

    @SerializedName("shareImage")
    private String shareImage;

    @SerializedName("shareUrl")
    private String shareUrl;

    /**
     * Null, not an empty list, when the reply carries no steps.
     */
    @SerializedName("howToWork")
    private List<HowtoWork_Response> howToWork;

    @SerializedName("topAds")
    private TopAds topAds;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getTotalReferrals() {
        return totalReferrals;
    }

    public String getTotalReferralIncome() {
        return totalReferralIncome;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareMessageWhatsApp() {
        return shareMessageWhatsApp;
    }

    public String getShareMessageTelegram() {
        return shareMessageTelegram;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<HowtoWork_Response> getHowToWork() {
        return howToWork;
    }

    public TopAds getTopAds() {
        return topAds;
    }
}
