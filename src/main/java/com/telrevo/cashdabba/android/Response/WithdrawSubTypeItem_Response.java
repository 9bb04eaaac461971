/*
 * Describes one selectable entry in a withdrawal option list, which Gson builds from an element of
 * the withdrawList array in WithdrawSubType_Response. Every value, including amounts, points,
 * flags and colours, arrives as a String and is stored unparsed, so callers do any numeric or
 * boolean checks. All fields but one name their JSON key through @SerializedName, so those Java
 * fields can be renamed without affecting parsing as long as the annotation value stays. A key
 * missing from the JSON leaves its field null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawSubTypeItem_Response {
    @SerializedName("amount")
    private String amount;
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("bgImage")
    private String bgImage;
    @SerializedName("commission")
    private String commission;
    @SerializedName("details")
    private String details;
    @SerializedName("enteredText")
    private String enteredText;
    @SerializedName("entryDate")
    private String entryDate;
    @SerializedName("hint")
    private String hint;
    @SerializedName("hintName")
    private String hintName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("inputType")
    private String inputType;
    @SerializedName("invalid")
    private String invalid;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("isMultipleUsed")
    private String isMultipleUsed;
    /**
     * label and lable are two distinct JSON keys bound to two separate fields. Gson fills each one
     * only from its own key, so a reply carrying one leaves the other null, and readers must check
     * whichever key the server sends.
     */
    @SerializedName("label")
    private String label;
    @SerializedName("lable")
    private String lable;
    /**
     * minPoint and payoutPoint are point values held as text. Comparing them with a balance means
     * parsing them first, and Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    @SerializedName("minPoint")
    private String minPoint;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("payoutPoint")
    private String payoutPoint;
    @Expose
    private String regxPatten;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("title")
    private String title;
    @SerializedName("txtTypeID")
    private String txtTypeID;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    /**
     * The key wIndex starts with a lowercase w, while the accessors getWIndex and setWIndex
     * capitalise it. The annotation keeps the binding fixed to wIndex whatever the Java names are.
     */
    @SerializedName("wIndex")
    private String wIndex;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getEnteredText() {
        return enteredText;
    }

    public void setEnteredText(String enteredText) {
        this.enteredText = enteredText;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsMultipleUsed() {
        return isMultipleUsed;
    }

    public void setIsMultipleUsed(String isMultipleUsed) {
        this.isMultipleUsed = isMultipleUsed;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(String minPoint) {
        this.minPoint = minPoint;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPayoutPoint() {
        return payoutPoint;
    }

    public void setPayoutPoint(String payoutPoint) {
        this.payoutPoint = payoutPoint;
    }

    public String getRegxPattern() {
        return regxPatten;
    }

    public void setRegxPattern(String regxPatten) {
        this.regxPatten = regxPatten;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxtTypeID() {
        return txtTypeID;
    }

    public void setTxtTypeID(String txtTypeID) {
        this.txtTypeID = txtTypeID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWIndex() {
        return wIndex;
    }

    public void setWIndex(String wIndex) {
        this.wIndex = wIndex;
    }
}
