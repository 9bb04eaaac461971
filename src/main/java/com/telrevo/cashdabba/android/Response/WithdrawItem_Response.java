package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One withdraw method of the withdraw reply; isActive "1" makes it tappable.
 */
public class WithdrawItem_Response {

    @SerializedName("isActive")
    private String isActive;

    @SerializedName("type")
    private String type;

    @SerializedName("withdrawalTitle")
    private String withdrawalTitle;

    @SerializedName("background")
    private String background;

    public String getIsActive() {
        return isActive;
    }

    public String getType() {
        return type;
    }

    public String getWithdrawalTitle() {
        return withdrawalTitle;
    }

    public String getBackground() {
        return background;
    }
}
