/*
 * Fills slider pages from a list of DataListIem_Response items. Each page shows either a Lottie
 * animation, when the image URL ends in ".json", or an image loaded by Glide whose progress bar is
 * hidden once the picture arrives. There is no constructor, so the caller must assign activity,
 * itemClickListener, items and inflater before the RecyclerView first asks for a count or a view;
 * a null items or inflater throws at that point. Taps on a page reach itemClickListener through
 * SingleSliderViewHolder.onClick, carrying the holder's adapter position.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.animation.AnimatorListenerAdapter;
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
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class SingleSlider_Adapter extends RecyclerView.Adapter {

    /**
     * Context passed to Glide.with, which ties each image request to this activity's lifecycle.
     */
    public Home_Activity activity;
    /**
     * Receives page taps from SingleSliderViewHolder.onClick and must be non-null before the first
     * tap, or the click throws.
     */
    public ItemClick itemClickListener;
    /**
     * Raw list whose elements are cast to DataListIem_Response in onBindViewHolder; any other
     * element type throws ClassCastException.
     */
    public List items;
    /**
     * Used only by onCreateViewHolder to inflate the page layout.
     */
    public LayoutInflater inflater;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.singleslider, parent, false);
        return new SingleSliderViewHolder(view);
    }



    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SingleSliderViewHolder viewHolder = (SingleSliderViewHolder) holder;

        // When getImage() is null nothing is changed, so the recycled holder keeps the visibility
        // and content from its previous binding.
        if (((DataListIem_Response) items.get(position)).getImage() != null) {

            // The URL suffix picks the renderer, for example "a/b.json" goes to Lottie and
            // "a/b.png" to Glide; endsWith is case-sensitive, so "a/b.JSON" takes the Glide path.
            if (((DataListIem_Response) items.get(position)).getImage().endsWith(".json")) {

                // The progress bar is hidden at once on this branch because nothing here waits for
                // the animation to finish loading.
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.GONE);

                viewHolder.animation.setVisibility(View.VISIBLE);
                viewHolder.animation.setAnimationFromUrl(((DataListIem_Response) items.get(position)).getImage());
                viewHolder.animation.addAnimatorListener(new AnimatorListenerAdapter() {

                });

            } else {

                // The progress bar is not made visible here, so a holder that last showed an
                // animation keeps its progress bar hidden.
                viewHolder.animation.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);

                // Banner
                Glide.with(activity)
                        .load(((DataListIem_Response) items.get(position)).getImage())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its normal failure
                                // handling, and the progress bar is left as it was.
                                return false;
                            }

                            // Hides the progress bar once the drawable is ready, then returns
                            // false so Glide still sets the drawable into the target image view.
                            @Override
                            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ((SingleSliderViewHolder) holder).progress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(((SingleSliderViewHolder) holder).image);
            }
        }
    }




    /**
     * Non-static inner class so onClick can reach the adapter's itemClickListener.
     */
    public class SingleSliderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView image;
        public final LottieAnimationView animation;
        public final ProgressBar progress;

        public SingleSliderViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            animation = itemView.findViewById(R.id.animation);
            progress = itemView.findViewById(R.id.progress);

            // Click Listener
            itemView.setOnClickListener(this);
        }

        // Click Listener
        @Override
        public final void onClick(View v) {
            // getAdapterPosition() is read at click time, so it follows items that have moved;
            // during a pending layout it can be RecyclerView.NO_POSITION (-1), and that value is
            // passed on as is.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    // Click Listener
    public interface ItemClick {
        /**
         * position is the index into items of the tapped page.
         */
        void onItemClick(int position);
    }
}
