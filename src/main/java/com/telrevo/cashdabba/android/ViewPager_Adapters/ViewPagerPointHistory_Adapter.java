/*
 * Feeds a two-tab pager. Position 0 is the points-history fragment and position 1 is the
 * withdraw-history fragment, each with a matching title. Both fragments are built once in the
 * constructor, and getItem returns the same instances on every call.
 */
package com.telrevo.cashdabba.android.ViewPager_Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrevo.cashdabba.android.Activities.PointHistory_Fragment;
import com.telrevo.cashdabba.android.Activities.WithdrawHistory_Fragment;

public class ViewPagerPointHistory_Adapter extends FragmentPagerAdapter {

	public final PointHistory_Fragment pointHistoryFragment;
	public final WithdrawHistory_Fragment withdrawHistoryFragment;


	public ViewPagerPointHistory_Adapter(@NonNull FragmentManager fm) {
		super(fm);

		// Created up front so that repeated getItem calls return these objects rather than new
		// ones.
		pointHistoryFragment = new PointHistory_Fragment();
		withdrawHistoryFragment = new WithdrawHistory_Fragment();
	}

	@NonNull
	@Override
	public final Fragment getItem(int position) {
		if (position == 0) {
			return pointHistoryFragment;
		} else if (position == 1) {
			return withdrawHistoryFragment;
		}

		// Only reached for positions outside 0 and 1, which getCount's value of 2 keeps the pager
		// from requesting.
		return null;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		if (position == 0) {
			return "Points History";
		} else if (position == 1) {
			return "Withdraw History";
		}

		return null;
	}

	@Override
	public final int getCount() {
		// Must stay in step with the branches in getItem and getPageTitle.
		return 2;
	}

}
