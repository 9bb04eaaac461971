/*
 * Supplies an empty implementation of the adapter's row-click interface that holds no state and
 * adds no behaviour of its own.
 */
package com.telrevo.cashdabba.android.Activities;

import com.telrevo.cashdabba.android.Adapter.PointHistory_Adapter;

/**
 * Row click handler passed to the adapter. It declares no methods of its own.
 */
class InvitePointsItemClickListener implements PointHistory_Adapter.HistoryItemClick {
    public InvitePointsItemClickListener() {
    }
}
