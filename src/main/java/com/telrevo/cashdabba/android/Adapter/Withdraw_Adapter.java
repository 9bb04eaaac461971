/*
 * Binds WithdrawItem_Response records to RecyclerView rows that consist of a background, either a
 * Lottie animation or a static image loaded with Glide. onCreateViewHolder inflates one row
 * layout, ListViewHolder finds the image, animation and progress views once, and onBindViewHolder
 * chooses between them from the record's background string. A tap anywhere on a row passes its
 * adapter position to the ListItemClick callback. The public fields are read by these methods and
 * must be set before the list is shown.
 */
package com.telrevo.cashdabba.android.Adapter;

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
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Activities.Withdraw_Activity;
import com.telrevo.cashdabba.android.Response.WithdrawItem_Response;

import java.util.ArrayList;

/**
 * Only ListViewHolder is ever created, so the cast in onBindViewHolder holds.
 */
public class Withdraw_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public LayoutInflater inflater;
        /**
         * Raw list; each entry is cast to WithdrawItem_Response when its row is bound.
         */
        public ArrayList items;
        public ListItemClick listener;
        public Withdraw_Activity activity;

        public interface ListItemClick {
            public void onItemClick(int position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row inflates the same layout by numeric resource id, whatever the viewType.
            View view = inflater.inflate(2131558556, parent, false);
            return new ListViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final ListViewHolder listViewHolder = (ListViewHolder) holder;

            // A null background shows neither the previous image nor an animation.
            if (((WithdrawItem_Response) items.get(position)).getBackground() != null) {
                // Backgrounds ending in .json are Lottie animations, everything else is loaded as an image
                if (((WithdrawItem_Response) items.get(position)).getBackground().endsWith(".json")) {
                    // endsWith matches only when .json comes last, so a name such as bg.json?v=2
                    // goes to Glide as an image instead.
                    listViewHolder.backgroundImage.setVisibility(View.GONE);
                    listViewHolder.animationView.setVisibility(View.VISIBLE);
                    // Lottie fetches the animation from the address itself, and no progress is
                    // shown for it.
                    listViewHolder.animationView.setAnimationFromUrl(((WithdrawItem_Response) items.get(position)).getBackground());
                    listViewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    // The bar is hidden before the image load starts, so images show no progress
                    // either.
                    listViewHolder.progressBar.setVisibility(View.GONE);
                    listViewHolder.backgroundImage.setVisibility(View.VISIBLE);
                    listViewHolder.animationView.setVisibility(View.GONE);
                    // into() replaces any earlier request on this ImageView, so a recycled row
                    // shows only its own background.
                    Glide.with(activity).load(((WithdrawItem_Response) items.get(position)).getBackground()).listener(new RequestListener<Drawable>() {
                        @Override

                        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Both callbacks return false, so Glide handles the result as if there
                            // were no listener.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(listViewHolder.backgroundImage);
                }
            } else {
                // Clearing cancels a pending load and removes the picture; backgroundImage keeps
                // its current visibility.
                Glide.with(activity).clear(listViewHolder.backgroundImage);
                listViewHolder.animationView.setVisibility(View.GONE);
                listViewHolder.progressBar.setVisibility(View.GONE);
            }

        }

        public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public final ImageView backgroundImage;
            public final ProgressBar progressBar;
            public final LottieAnimationView animationView;

            public ListViewHolder(View itemView) {
                super(itemView);

                backgroundImage = itemView.findViewById(R.id.background_img);
                animationView = itemView.findViewById(R.id.animation_view);
                progressBar = itemView.findViewById(R.id.pb);
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                // Reads the position at tap time; RecyclerView gives NO_POSITION (-1) if the
                // holder has no current position.
                listener.onItemClick(getAdapterPosition());
            }
        }
}
