/*
 * Feeds a two-tab pager. Positions 0 and 1 map to a referral-users fragment and a referral-points
 * fragment, each with a matching title. Both fragments are built once in the constructor, and
 * getItem returns those same instances every time.
 */
package com.telrevo.cashdabba.android.ViewPager_Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrevo.cashdabba.android.Activities.InvitePerson_Fragment;
import com.telrevo.cashdabba.android.Activities.InvitePoints_Fragment;

public class ViewPagerInviteHistory_Adapter extends FragmentPagerAdapter {

	public final InvitePerson_Fragment personFragment;
	public final InvitePoints_Fragment pointsFragment;


	public ViewPagerInviteHistory_Adapter(@NonNull FragmentManager fm) {
		super(fm);

		// Built eagerly, and getItem hands out these instances instead of creating new ones.
		personFragment = new InvitePerson_Fragment();
		pointsFragment = new InvitePoints_Fragment();
	}

	@NonNull
	@Override
	public final Fragment getItem(int position) {
		if (position == 0) {
			return personFragment;
		} else if (position == 1) {
			return pointsFragment;
		}

		// Reached only for positions other than 0 and 1, which a pager bounded by getCount never
		// asks for.
		return null;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		if (position == 0) {
			return "Referral Users";
		} else if (position == 1) {
			return "Referral Points";
		}

		return null;
	}

	@Override
	public final int getCount() {
		// Must agree with the two branches in getItem and getPageTitle.
		return 2;
	}

}
