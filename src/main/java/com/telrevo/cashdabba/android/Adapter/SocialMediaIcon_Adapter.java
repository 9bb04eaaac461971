/*
 * Lists social media icons from IconList_Response items, loading each icon into an ImageView with
 * Glide. Every tap is forwarded to itemClickListener with the item's index. Because the click
 * listener is attached during each bind rather than once per holder, a recycled view always
 * reports the item it was last bound to. The caller must set activity, itemClickListener and items
 * before the list is shown.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.IconList_Response;

import java.util.List;

public class SocialMediaIcon_Adapter extends RecyclerView.Adapter {

    /**
     * Serves both as the inflation context and as the Glide lifecycle owner.
     */
    public CouponCode_Activity activity;
    public SocialMediaItemClick itemClickListener;
    /**
     * Raw list whose elements are cast to IconList_Response when bound; any other type throws
     * ClassCastException.
     */
    public List items;

    /**
     * Creating view for recyclerview and inflating layout
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.social_media_icons, parent, false);
        return new SocialMediaViewHolder(itemView);
    }


    /**
     * Returning Size of list items
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }


    /**
     * Setting up view data to recyclerview
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SocialMediaViewHolder viewHolder = (SocialMediaViewHolder) holder;

        IconList_Response item = (IconList_Response) items.get(position);
        // Icon
        Glide.with(activity).load(item.getIcon()).into(viewHolder.icon);
        // Click Listener
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * Setting up view properties
     */
    public static class SocialMediaViewHolder extends RecyclerView.ViewHolder {
        // Initializing Views
        public final ImageView icon;

        public SocialMediaViewHolder(View itemView) {
            super(itemView);
            // Initializing Views
            icon = itemView.findViewById(R.id.socialMediaIcon);
        }
    }


    /**
     * Click Listener for social media icons
     */
    public interface SocialMediaItemClick {
        /**
         * position is the bind-time index into items of the tapped icon.
         */
        void onItemClick(int position);
    }
}
