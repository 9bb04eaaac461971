/*
 * Opens the withdraw sub-type screen for a tapped withdraw method, reading the tapped entry from
 * the activity's items list by adapter position.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;

import com.telrevo.cashdabba.android.Adapter.Withdraw_Adapter;

class WithdrawItemClickListener implements Withdraw_Adapter.ListItemClick
{
    /**
     * The activity whose items list the positions index. A position outside that list makes get
     * throw.
     */
    public final Withdraw_Activity activity;

    public WithdrawItemClickListener(Withdraw_Activity activity)
    { this.activity = activity; }


    /**
     * Only an item whose isActive is exactly the string "1" opens WithdrawSubType_Activity with
     * its type and title as extras. Any other value, null included, ignores the tap.
     */
    @Override
    public final void onItemClick(int position)
    { if (activity.items.get(position).getIsActive() != null && activity.items.get(position).getIsActive().equals("1"))
        { Intent intent = new Intent(activity,WithdrawSubType_Activity.class)
                .putExtra("type",activity.items.get(position).getType())
                .putExtra("title",activity.items.get(position).getWithdrawalTitle());
            // Both extras are read from the same entry and are put as they are, even when null.
            activity.startActivity(intent);
        } }
}
