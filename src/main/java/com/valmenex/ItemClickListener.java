/*
 * Forwards a click on a list or pager item to its adapter's item callback, passing the stored
 * position. kind decides what target is cast to: 0 is the offerwall slider adapter, 1 is a
 * play-games view holder whose adapter is reached through it, and any other value is the QR scan
 * pager adapter.
 */
package com.valmenex;

import android.view.View;

import com.telrevo.cashdabba.android.Adapter.Offerwall_Slider_Adapter;
import com.telrevo.cashdabba.android.Adapter.PlayGamesTask_Adapter;
import com.telrevo.cashdabba.android.ViewPager_Adapters.QRscan_ViewPager_Adapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;

    public ItemClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target must match kind, or the cast throws ClassCastException when the view is clicked,
        // not when the listener is built.
        switch (this.kind) {
            case 0:
                Offerwall_Slider_Adapter.ItemClick itemClick = ((Offerwall_Slider_Adapter) this.target).itemClick;
                // The callback is read at click time, so a listener set after this object was
                // built is still used. If the callback is null, the click is dropped.
                if (itemClick != null) {
                    itemClick.onItemClick(this.position);
                    return;
                }
                return;
            case 1:
                PlayGamesTask_Adapter.ItemClick gameItemClick = ((PlayGamesTask_Adapter.PlayGamesViewHolder) this.target).adapter.itemClick;
                if (gameItemClick != null) {
                    gameItemClick.onItemClick(this.position);
                    return;
                }
                return;
            default:
                QRscan_ViewPager_Adapter qRscan_ViewPager_Adapter = (QRscan_ViewPager_Adapter) this.target;
                QRscan_ViewPager_Adapter.ItemClick pagerItemClick = qRscan_ViewPager_Adapter.itemClickListener;
                if (pagerItemClick != null) {
                    pagerItemClick.onItemClick(this.position);
                    return;
                }
                return;
        }
    }
}
