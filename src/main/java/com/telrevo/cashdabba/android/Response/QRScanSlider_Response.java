/*
 * Gson model with a single image string for each slider banner; null when the entry leaves it out.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of the scan-and-pay slider in the home reply.
 */
public class QRScanSlider_Response {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
