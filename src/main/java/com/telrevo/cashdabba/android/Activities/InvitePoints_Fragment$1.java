package com.telrevo.cashdabba.android.Activities;

import com.telrevo.cashdabba.android.Adapter.PointHistory_Adapter;

/**
 * Row click handler passed to the adapter. It declares no methods of its own.
 */
class InvitePoints_Fragment$1 implements PointHistory_Adapter.HistoryItemClick {
    public InvitePoints_Fragment$1() {
    }
}
