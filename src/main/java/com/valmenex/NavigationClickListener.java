/*
 * Handles a dialog button click by starting one of two screens, chosen by a type fixed at
 * construction: this app's system details settings page, or Home_Activity as the root of a fresh
 * task.
 */
package com.valmenex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Notifications_Activity;

public final class NavigationClickListener
	implements
		DialogInterface.OnClickListener
{
	// 0 opens the app's system settings, anything else returns to the home screen.
	public final int type;
	public final Notifications_Activity activity;

	/**
	 * The clicked button index which is ignored; only type decides the action.
	 */
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (type) {
		case 0:
			activity.getClass();
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The package-scheme URI carrying this app's package name selects its own details
			// page.
			Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
			intent.setData(uri);
			activity.startActivity(intent);
			return;
		default:
			activity.getClass();
			intent = new Intent(activity, Home_Activity.class);
			// Clearing the task removes the current back stack, so Back from Home_Activity does
			// not return to this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			return;
		}
	}

	public NavigationClickListener(Notifications_Activity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
}
