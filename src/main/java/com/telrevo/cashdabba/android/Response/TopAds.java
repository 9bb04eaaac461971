package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * The banner shown at the top of several screens; redirection_to is a redirect code.
 */
public class TopAds {

    @SerializedName("image")
    private String image;

    @SerializedName("redirection_to")
    private String redirection_to;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("item_id")
    private String item_id;

    @SerializedName("privonor_id")
    private String privonor_id;

    @SerializedName("appPackage")
    private String appPackage;

    public String getImage() {
        return image;
    }

    public String getRedirection_to() {
        return redirection_to;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getPrivonor_id() {
        return privonor_id;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
