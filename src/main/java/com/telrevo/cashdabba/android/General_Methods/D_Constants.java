/*
 * Holds two preference key names as constants, so everything that reads or writes the rating state
 * uses the same strings.
 */
package com.telrevo.cashdabba.android.General_Methods;

/**
 * Preference keys written by General_Methods.showRatingDialog.
 */
public class D_Constants {
    public static final String IS_RATED = "isRated";
    public static final String IS_SHOW_RATING_DIALOG = "isShowRatingDialog";
}
