/*
 * Gson model shared by the paged history reply and the QR payment detail reply. Rows can arrive in
 * walletList or in data, both as PointListItem_Response, and a single payment row sits in payment.
 * A QR detail also brings shareText and upiImage. Besides the common header strings, it holds
 * isShowAds, homeNote and a TopAds block.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the history and QR payment detail requests. currentPage is a numeric string and
 * totalPage a JSON number; a history page lists its rows in walletList.
 */
public class PointHistory_Response {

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

    @SerializedName("isShowAds")
    private String isShowAds;

    @SerializedName("homeNote")
    private String homeNote;

    /**
     * A string, so it must be parsed before it can be compared with totalPage.
     */
    @SerializedName("currentPage")
    private String currentPage;

    /**
     * A primitive long, so an absent totalPage reads as 0 rather than null, unlike the boxed Long
     * in Tasks_Response.
     */
    @SerializedName("totalPage")
    private long totalPage;

    @SerializedName("walletList")
    private List<PointListItem_Response> walletList;

    @SerializedName("data")
    private List<PointListItem_Response> data;

    @SerializedName("shareText")
    private String shareText;

    @SerializedName("upiImage")
    private String upiImage;

    @SerializedName("payment")
    private PointListItem_Response payment;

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

    public String getIsShowAds() {
        return isShowAds;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public long getTotalPage() {
        return totalPage;
    }

    /** An absent walletList reads as empty: a page may carry only data rows. */
    public List<PointListItem_Response> getWalletList() {
        // Returns a new empty list on each call, so adding to it stores nothing back into this
        // object.
        return walletList == null ? new ArrayList<>() : walletList;
    }

    /**
     * Unlike getWalletList, this returns null when the key is absent.
     */
    public List<PointListItem_Response> getData() {
        return data;
    }

    public String getShareText() {
        return shareText;
    }

    public String getUpiImage() {
        return upiImage;
    }

    public PointListItem_Response getPayment() {
        return payment;
    }

    public TopAds getTopAds() {
        return topAds;
    }
}
