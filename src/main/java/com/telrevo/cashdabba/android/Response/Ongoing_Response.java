/*
 * Gson model with a single image string; null when the entry leaves it out.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One ongoing game of the games reply; only its image is shown.
 */
public class Ongoing_Response {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
