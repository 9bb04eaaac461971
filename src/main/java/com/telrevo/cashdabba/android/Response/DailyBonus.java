/*
 * Gson model of the daily bonus block: a list of per-day rewards plus two state strings. Only the
 * state strings have setters, so a screen can update its local copy after a claim without fetching
 * again.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The daily-bonus state inside the daily bonus and home replies. Both counters are numeric
 * strings that callers parse; the screen writes them back after a claim.
 */
public class DailyBonus {

    /**
     * One BonusData per reward day; null if the reply leaves the key out.
     */
    @SerializedName("data")
    private List<BonusData> data;

    @SerializedName("lastClaimedDay")
    private String lastClaimedDay;

    @SerializedName("isTodayClaimed")
    private String isTodayClaimed;

    public List<BonusData> getData() {
        return data;
    }

    public String getLastClaimedDay() {
        return lastClaimedDay;
    }

    public void setLastClaimedDay(String lastClaimedDay) {
        this.lastClaimedDay = lastClaimedDay;
    }

    public String getIsTodayClaimed() {
        return isTodayClaimed;
    }

    public void setIsTodayClaimed(String isTodayClaimed) {
        this.isTodayClaimed = isTodayClaimed;
    }
}
