/*
 * Gson model holding one text line under the key steps; null when the entry leaves it out.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

/**
 * One step or terms line of a task's details.
 */
public class TaskDetailsStepList_Response {

    @SerializedName("steps")
    private String steps;

    public String getSteps() {
        return steps;
    }
}
