/*
 * Gson model for two QR steps. The check fills payeeId, payeeName and rate, and the pay call fills
 * mainly status and message. Both carry the common userToken, earningPoint and tigerInApp strings,
 * and fields the reply leaves out stay null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the QR data check and QR pay requests: the payee the scanned code names, the points
 * rate, and the outcome (status and message).
 */
public class QR_Pay_Response {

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

    @SerializedName("payeeId")
    private String payeeId;

    @SerializedName("payeeName")
    private String payeeName;

    /**
     * rate is a string, so converting an amount with it needs parsing, and a missing rate reads as
     * null.
     */
    @SerializedName("rate")
    private String rate;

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

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getRate() {
        return rate;
    }
}
