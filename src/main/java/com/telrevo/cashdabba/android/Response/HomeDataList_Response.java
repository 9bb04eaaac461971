/*
 * Describes one block of home-screen content as Gson builds it from JSON: display settings such as
 * type, column count, background colour and flags, plus two lists of DataListIem_Response items
 * under "data" and "gridData". Every value, including counts and yes/no style flags, arrives as a
 * string, so interpreting them is left to the code that renders the block. Getters return the
 * stored references and setters replace them, with no checks.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDataList_Response {

    @SerializedName("displayImage")
    private String displayImage;

    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("type")
    private String type;
    /**
     * A string, not an int; a caller that lays out a grid from it must parse it and handle null or
     * non-numeric text itself.
     */
    @SerializedName("columnCount")
    private String columnCount;
    /**
     * These flags are stored as raw text; which values count as on is not decided here.
     */
    @SerializedName("isViewAll")
    private String isViewAll;
    @SerializedName("count")
    private String count;
    /**
     * Stored as given; no URL format check is made.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("isShowCount")
    private String isShowCount;
    @SerializedName("isBorder")
    private String isBorder;
    @SerializedName("icon")
    private String icon;
    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    /**
     * The two lists bind to separate keys, so a reply may fill one, both or neither; any absent
     * one stays null.
     */
    @SerializedName("data")
    private List<DataListIem_Response> data;

    @SerializedName("gridData")
    private List<DataListIem_Response> gridData;

    public String getDisplayImage() {
        return displayImage;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getType() {
        return type;
    }

    public String getColumnCount() {
        return columnCount;
    }

    public String getIsViewAll() {
        return isViewAll;
    }

    public String getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getIsShowCount() {
        return isShowCount;
    }

    public String getIsBorder() {
        return isBorder;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list reference itself, so sorting or filtering it in place alters this object's
     * content.
     */
    public List<DataListIem_Response> getData() {
        return data;
    }

    public List<DataListIem_Response> getGridData() {
        return gridData;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setColumnCount(String columnCount) {
        this.columnCount = columnCount;
    }

    public void setIsViewAll(String isViewAll) {
        this.isViewAll = isViewAll;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setIsShowCount(String isShowCount) {
        this.isShowCount = isShowCount;
    }

    public void setIsBorder(String isBorder) {
        this.isBorder = isBorder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<DataListIem_Response> data) {
        this.data = data;
    }

    public void setGridData(List<DataListIem_Response> gridData) {
        this.gridData = gridData;
    }
}
