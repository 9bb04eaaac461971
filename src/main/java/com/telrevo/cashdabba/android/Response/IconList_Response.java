/*
 * Gson model that pairs an icon image with the link opened when it is tapped; both fields are
 * plain strings.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One social media icon of the coupon reply, opened by its url.
 */
public class IconList_Response {

    @SerializedName("icon")
    private String icon;

    @SerializedName("url")
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
