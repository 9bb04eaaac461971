/*
 * Binds a list of BottomSheetList_Response items into RecyclerView rows and forwards row taps to
 * an ItemClick callback by adapter position. Each row shows a Lottie animation when the image URL
 * ends in ".json", and otherwise shows a Glide-loaded image. The public fields items, inflater,
 * itemClickListener and activity are not set by any constructor, so the caller assigns them before
 * rows are created or bound. Of these, activity alone may stay null.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.BottomSheetList_Response;

import java.util.List;

public class BottomSheet_Adapter extends RecyclerView.Adapter {
    /**
     * A raw list whose elements are cast to BottomSheetList_Response on every bind. Its size is
     * the row count.
     */
    public List items;
    public LayoutInflater inflater;
    public ItemClick itemClickListener;
    public Home_Activity activity;

    /**
     * Looks up the image, animation and progress views once per row and makes the whole row the
     * click target.
     */
    public class BottomSheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;

        public BottomSheetViewHolder(View itemView) {
            super((itemView));
            image = itemView.findViewById(R.id.imgBannerList);
            animationView = itemView.findViewById(R.id.lottieAnimationView_listBanner);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is pending,
            // and the listener receives that value unchanged.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.bottomsheet_list, parent, false);
        return new BottomSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BottomSheetViewHolder viewHolder = (BottomSheetViewHolder) holder;

        // A null image URL shows neither the previous image nor an animation.
        if (((BottomSheetList_Response) items.get(position)).getImage() != null) {
            // The ".json" suffix alone picks Lottie. For example, a URL ending in coin.json plays
            // as an animation, while one ending in banner.png goes to Glide.
            if (((BottomSheetList_Response) items.get(position)).getImage().endsWith(".json")) {
                // The progress bar is hidden at once because no load callback is attached to the
                // Lottie view.
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.animationView.setAnimationFromUrl(((BottomSheetList_Response) items.get(position)).getImage());
            } else {
                viewHolder.animationView.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                // Skip loading once the hosting activity is going away
                if (activity == null || !activity.isDestroyed() && !activity.isFinishing()) {
                    Glide.with(viewHolder.image.getContext()).load(((BottomSheetList_Response) items.get(position)).getImage()).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The bar is hidden only when the image arrives, and on failure it
                            // keeps its current state. Returning false lets Glide still place the
                            // drawable into the view.
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(viewHolder.image);
                }
            }
        } else {
            // Clearing cancels any request a previous bind started on this recycled view, so a
            // late result cannot land here.
            Glide.with(viewHolder.image.getContext()).clear(viewHolder.image);
            viewHolder.animationView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClick {
        void onItemClick(int position);
    }
}
