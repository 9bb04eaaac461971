/*
 * Holds one day's bonus entry as Gson fills it from the JSON keys day_id and day_points, with both
 * values kept as text.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class BonusData {

    @SerializedName("day_id")
    private String dayId;

    /**
     * The points value is a String, so callers must parse it themselves, and a missing key leaves
     * it null.
     */
    @SerializedName("day_points")
    private String dayPoints;

    public String getDayId() {
        return dayId;
    }

    public String getDayPoints() {
        return dayPoints;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public void setDayPoints(String dayPoints) {
        this.dayPoints = dayPoints;
    }
}
