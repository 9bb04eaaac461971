/*
 * Fills a horizontal RecyclerView of banners for Home_Activity from DataListIem_Response entries,
 * using the single_image_slider_layout cell. Each banner's image URL picks one of two display
 * paths: a Lottie animation for ".json" URLs or a Glide image load otherwise. A progress bar is
 * hidden once content is in place. The public inflater, itemClick, activity and items fields are
 * assigned from outside and must be set before the RecyclerView binds. Taps are forwarded through
 * ItemClick with the holder's adapter position.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class HorizontalBanners_Adapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ItemClick itemClick;
    public Home_Activity activity;
    public List items;

    /*for sliding images*/

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_image_slider_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
        BannerViewHolder holder = (BannerViewHolder) hold;

        if (((DataListIem_Response) items.get(position)).getImage() != null) {
            // The Lottie path hides the progress bar at once, since no load callback is wired for
            // it; e.g. "promo.json" shows the animation view and hides the ImageView.
            if (((DataListIem_Response) items.get(position)).getImage().endsWith(".json")) {
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.animation.setVisibility(View.VISIBLE);
                holder.animation.setAnimationFromUrl(((DataListIem_Response) items.get(position)).getImage());
                holder.animation.addAnimatorListener(new AnimatorListenerAdapter() {
                });
            } else {
                holder.animation.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                // The progress bar is cleared only in onResourceReady. Returning false from both
                // callbacks lets Glide go on to set the drawable, or run its own failure handling,
                // on the ImageView itself.
                Glide.with(activity).load(((DataListIem_Response) items.get(position)).getImage()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }
                ).into(holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClick {
        void onItemClick(int position);
    }

    /**
     * Holds the three views looked up once per inflated cell. The click listener is registered
     * here, so each recycled holder keeps one listener for its lifetime.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView image;
        public final ProgressBar progressBar;
        public final LottieAnimationView animation;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.bannerImage);
            animation = itemView.findViewById(R.id.bannerAnimation);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Reports the current adapter position, which may be RecyclerView.NO_POSITION (-1)
            // during a pending removal.
            itemClick.onItemClick(getAdapterPosition());
        }
    }
}
