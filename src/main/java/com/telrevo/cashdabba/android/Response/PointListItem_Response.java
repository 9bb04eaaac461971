/*
 * Gson model of one history row, used for several lists, so each row fills only the fields its
 * kind sends. It holds display parts (title, icon, icone, image, campaignName, names), dates and
 * amounts (points, amount, settleAmount). It also holds withdrawal details (type, withdraw_type,
 * mobileNo, txnID, emailID, paymentFrom, comment), the delivery state, two spellings of the coupon
 * code and a ticket id. Every value is a string, numbers and dates included.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a point, withdraw, invite or QR payment history. Dates are yyyy-MM-dd HH:mm:ss,
 * isDeliverd is "0" to "3" and a raisedTicketId of "" or "0" means no ticket.
 */
public class PointListItem_Response {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    /**
     * icone is its own JSON key, not an alias of icon; Gson fills each field only from its exact
     * spelling.
     */
    @SerializedName("icone")
    private String icone;

    @SerializedName("image")
    private String image;

    @SerializedName("campaignName")
    private String campaignName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * Stored as text, not a date type, so displaying it in another format means parsing it with
     * the pattern above first.
     */
    @SerializedName("entryDate")
    private String entryDate;

    @SerializedName("deliveryDate")
    private String deliveryDate;

    /**
     * Numeric values arrive as strings, so sums or comparisons need parsing plus a guard for null.
     */
    @SerializedName("points")
    private String points;

    @SerializedName("amount")
    private String amount;

    @SerializedName("settleAmount")
    private String settleAmount;

    @SerializedName("type")
    private String type;

    @SerializedName("withdraw_type")
    private String withdraw_type;

    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("txnID")
    private String txnID;

    @SerializedName("comment")
    private String comment;

    @SerializedName("isDeliverd")
    private String isDeliverd;

    /**
     * couponeCode and couponCode are likewise two keys and two fields; either may be null while
     * the other is set.
     */
    @SerializedName("couponeCode")
    private String couponeCode;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("emailID")
    private String emailID;

    @SerializedName("paymentFrom")
    private String paymentFrom;

    /**
     * A missing key leaves this null, which is a third case besides the two no-ticket values.
     */
    @SerializedName("raisedTicketId")
    private String raisedTicketId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcone() {
        return icone;
    }

    public String getImage() {
        return image;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getPoints() {
        return points;
    }

    public String getAmount() {
        return amount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getType() {
        return type;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getComment() {
        return comment;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public String getRaisedTicketId() {
        return raisedTicketId;
    }

    /**
     * The only setter, so a screen can record a ticket it has just raised on the row it already
     * holds.
     */
    public void setRaisedTicketId(String raisedTicketId) {
        this.raisedTicketId = raisedTicketId;
    }
}
