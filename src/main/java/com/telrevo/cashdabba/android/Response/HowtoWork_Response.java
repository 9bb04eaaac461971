/*
 * Gson model of one instruction step: a title, a description and an icon reference. All three stay
 * null when the reply leaves them out.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One "how it works" step of the invite reply. An icon ending in .json is a Lottie file.
 */
public class HowtoWork_Response {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
