/*
 * A Gson model for one list item; CouponCode_Response, for example, holds a list of these as
 * giveawayCodeList. Each field is bound by @SerializedName to a JSON key, which is usually the
 * field name but differs for coupanCode, bound to couponCode. All values, including flags, counts
 * and colours, are kept as raw strings, and the getters and setters pass them through unchanged,
 * so a key absent from one payload leaves that field null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class DataListIem_Response {


    /**
     * id, offerid and taskId are three separate identifiers taken from three different keys, and
     * nothing here links them or checks them against each other.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("offerid")
    private String offerid;
    @SerializedName("taskId")
    private String taskId;
    /**
     * delay is a string, so any timing use needs it parsed, and an absent key leaves null, which
     * Integer.parseInt rejects with NumberFormatException.
     */
    @SerializedName("delay")
    private String delay;
    /**
     * point and points are distinct fields from distinct keys, and each getter returns only its
     * own field, so a payload that fills only points leaves getPoint returning null.
     */
    @SerializedName("point")
    private String point;
    @SerializedName("maintitle")
    private String maintitle;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("background")
    private String background;
    @SerializedName("icon")
    private String icon;
    @SerializedName("image")
    private String image;
    /**
     * Flag fields such as isBorder, isActive, isViewAll, isShowLabel and isTodayTaskCompleted are
     * strings, not booleans; a JSON true or false arrives as the text "true" or "false", so tests
     * must compare text.
     */
    @SerializedName("isBorder")
    private String isBorder;
    @SerializedName("points")
    private String points;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("note")
    private String note;
    @SerializedName("type")
    private String type;
    /**
     * taskCount is text: a JSON number arrives as its digits, so 3 becomes "3", and it must be
     * parsed before any arithmetic.
     */
    @SerializedName("taskCount")
    private String taskCount;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("isViewAll")
    private String isViewAll;

    /**
     * title is separate from maintitle and subTitle, and each comes from its own key.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("labelTxt")
    private String labelTxt;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("url")
    private String url;
    @SerializedName("btnImg")
    private String btnImg;
    @SerializedName("fullImage")
    private String fullImage;
    @SerializedName("description")
    private String description;
    /**
     * Colour values such as bgColor, iconBGColor, color, labeltxtColor, labelBgColor and textcolor
     * are stored as text exactly as sent; if one is passed to android.graphics.Color.parseColor, a
     * malformed value throws IllegalArgumentException.
     */
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("iconBGColor")
    private String iconBGColor;
    @SerializedName("eventName")
    private String eventName;
    /**
     * jsonImage is stored as a plain string, like image and fullImage, and this class does not
     * parse its content.
     */
    @SerializedName("jsonImage")
    private String jsonImage;
    @SerializedName("label")
    private String label;
    /**
     * This field is public, unlike most fields, so it can be read or written directly as well as
     * through getCoupanCode and setCoupanCode; the Java name keeps the spelling coupanCode while
     * the JSON key is couponCode.
     */
    @SerializedName("couponCode")
    public String coupanCode;
    /**
     * This field is also public, so direct writes bypass setShareType, and both routes change the
     * same field.
     */
    @SerializedName("shareType")
    public String shareType;
    @SerializedName("isShowLabel")
    private String isShowLabel;
    @SerializedName("isTodayTaskCompleted")
    private String isTodayTaskCompleted;
    @SerializedName("color")
    private String color;
    @SerializedName("labeltxtColor")
    private String labeltxtColor;
    @SerializedName("labelBgColor")
    private String labelBgColor;
    /**
     * textcolor is lowercase in both the field and the key, while labeltxtColor mixes case; Gson
     * matches keys case-sensitively, so a payload key in any other casing leaves the field null.
     */
    @SerializedName("textcolor")
    private String textcolor;



    /**
     * The getters below return fields as stored, with no defaults, so null means the key was
     * absent or explicitly null in the JSON.
     */
    public String getBackground() {
        return background;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnImg() {
        return btnImg;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the field bound to the couponCode key.
     */
    public String getCoupanCode() {
        return coupanCode;
    }

    public String getDelay() {
        return delay;
    }

    public String getDescription() {
        return description;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFullImage() {
        return fullImage;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBGColor() {
        return iconBGColor;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsBorder() {
        return isBorder;
    }

    public String getIsShowLabel() {
        return isShowLabel;
    }

    public String getIsTodayTaskCompleted() {
        return isTodayTaskCompleted;
    }

    public String getIsViewAll() {
        return isViewAll;
    }

    public String getJsonImage() {
        return jsonImage;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelBgColor() {
        return labelBgColor;
    }

    public String getLabelTxt() {
        return labelTxt;
    }

    public String getLabeltxtColor() {
        return labeltxtColor;
    }

    public String getMaintitle() {
        return maintitle;
    }

    public String getNote() {
        return note;
    }

    public String getOfferid() {
        return offerid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPoint() {
        return point;
    }

    public String getPoints() {
        return points;
    }

    public String getScreenNo() {
        return screenNo;
    }

    /**
     * Reads the same public field that other code may also assign directly.
     */
    public String getShareType() {
        return shareType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The setters replace the stored value without validation, and a null argument is stored as
     * null.
     */
    public void setBackground(String background) {
        this.background = background;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnImg(String btnImg) {
        this.btnImg = btnImg;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCoupanCode(String coupanCode) {
        this.coupanCode = coupanCode;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconBGColor(String iconBGColor) {
        this.iconBGColor = iconBGColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsBorder(String isBorder) {
        this.isBorder = isBorder;
    }

    public void setIsShowLabel(String isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    public void setIsTodayTaskCompleted(String isTodayTaskCompleted) {
        this.isTodayTaskCompleted = isTodayTaskCompleted;
    }

    public void setIsViewAll(String isViewAll) {
        this.isViewAll = isViewAll;
    }

    public void setJsonImage(String jsonImage) {
        this.jsonImage = jsonImage;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelBgColor(String labelBgColor) {
        this.labelBgColor = labelBgColor;
    }

    public void setLabelTxt(String labelTxt) {
        this.labelTxt = labelTxt;
    }

    public void setLabeltxtColor(String labeltxtColor) {
        this.labeltxtColor = labeltxtColor;
    }

    public void setMaintitle(String maintitle) {
        this.maintitle = maintitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
