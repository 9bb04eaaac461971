/*
 * Shows a flat list of DataListIem_Response entries as a grid of four-slot rows, where
 * RecyclerView positions count rows, not items. getItemCount turns the item count into a row
 * count, and onBindViewHolder maps each slot back to an item. It loads that item's image either as
 * a Lottie animation or through Glide. Each filled slot gets an ItemClickListener carrying the
 * item index, while a tap on the row itself reports the row position through itemClick. activity,
 * itemClick and items are public fields assigned from outside the class, so they must be set
 * before the first bind.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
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
import com.valmenex.ItemClickListener;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

/**
 * Packs items four to a row. Each row has four fixed slots, each made of an image, an animation
 * and a progress bar. Item n lands in row n / 4, slot n % 4; for example, item 9 is row 2, slot 1.
 */
public class PlayGamesTask_Adapter extends RecyclerView.Adapter {
    /**
     * Used both as the inflater context and as the scope of the Glide requests, so it must be
     * non-null before any row is created or bound.
     */
    public Home_Activity activity;
    /**
     * May stay null, in which case row taps do nothing.
     */
    public ItemClick itemClick;
    /**
     * Read on every getItemCount and bind, so a null list throws there. RecyclerView only sees
     * changes to it after the adapter is notified.
     */
    public List<DataListIem_Response> items;

    /**
     * Callback for row taps. It receives the row position.
     */
    public interface ItemClick {
        void onItemClick(int position);
    }

    /**
     * Holds one row. Index i of each of the three arrays belongs to the same column, so slot i is
     * always images[i], animations[i] and progressBars[i] together.
     */
    public class PlayGamesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * All three arrays have length 4, matching columns in onBindViewHolder. The row layout
         * must define all twelve ids.
         */
        public final LottieAnimationView[] animations;
        public final ImageView[] images;
        public final ProgressBar[] progressBars;
        /**
         * The adapter whose itemClick a slot tap (ItemClickListener kind 1) reports to.
         */
        public final PlayGamesTask_Adapter adapter = PlayGamesTask_Adapter.this;

        /**
         * The twelve views are looked up once per holder and then reused for every row bound to
         * it.
         */
        public PlayGamesViewHolder(View view) {
            super(view);
            images = new ImageView[4];
            animations = new LottieAnimationView[4];
            progressBars = new ProgressBar[4];

            images[0] = view.findViewById(R.id.image1);
            images[1] = view.findViewById(R.id.image2);
            images[2] = view.findViewById(R.id.image3);
            images[3] = view.findViewById(R.id.image4);

            animations[0] = view.findViewById(R.id.animationView1);
            animations[1] = view.findViewById(R.id.animationView2);
            animations[2] = view.findViewById(R.id.animationView3);
            animations[3] = view.findViewById(R.id.animationView4);

            progressBars[0] = view.findViewById(R.id.progressBar1);
            progressBars[1] = view.findViewById(R.id.progressBar2);
            progressBars[2] = view.findViewById(R.id.progressBar3);
            progressBars[3] = view.findViewById(R.id.progressBar4);


            // The whole row is clickable, but the slot views get their own listeners in
            // onBindViewHolder, and those take a tap that lands on them.
            view.setOnClickListener(this);
        }

        /**
         * The position sent is the row's position, not an item index.
         */
        @Override
        public void onClick(View view) {
            if (itemClick!=null)
            {
                Log.e("TAG", "onClick: "+itemClick
                );
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, and that value is passed on as it is.
                itemClick.onItemClick(getAdapterPosition());
            }

        }
    }

    @Override
    public int getItemCount() {
        // Rows needed, rounded up. Nine items give ceil(9 / 4) = 3 rows, with one filled slot in
        // the last row. Zero items give zero rows.
        int numColumns = 4; // Number of columns
        // The cast to double is what makes the division fractional. Plain int division would give
        // 9 / 4 = 2 and drop the partial last row.
        return (int) Math.ceil((double) items.size() / numColumns); // Calculate number of rows
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PlayGamesViewHolder.
        PlayGamesViewHolder viewHolder = (PlayGamesViewHolder) holder;
        int columns = 4;
        // Index of the first item in this row. For example, row 2 starts at item 8.
        int startPosition = position * columns;

        for (int i = 0; i < columns; i++) {
            int currentPosition = startPosition + i;
            // Only the last row can fail this check. With 9 items, row 2 has slot 0 filled and
            // slots 1 to 3 hidden.
            if (currentPosition < items.size()) {
                DataListIem_Response itemData = items.get(currentPosition);

                // Every filled slot starts from the same state before its image is checked,
                // because the row view is reused across positions.
                viewHolder.progressBars[i].setVisibility(View.VISIBLE); // Show progress bar initially
                viewHolder.images[i].setVisibility(View.GONE); // Hide image view initially
                viewHolder.animations[i].setVisibility(View.GONE); // Hide Lottie animation view initially

                // With a null image the slot keeps its spinner showing and both media views
                // hidden.
                if (itemData.getImage()!=null)
                {
                    // Only a case-sensitive ".json" suffix goes to Lottie. The spinner is hidden
                    // straight away, since nothing reports when the animation loads.
                    if (itemData.getImage().endsWith(".json")) {
                        // Load animation
                        viewHolder.progressBars[i].setVisibility(View.GONE);
                        viewHolder.images[i].setVisibility(View.GONE);
                        viewHolder.animations[i].setVisibility(View.VISIBLE);
                        // The image string is used as the animation URL as it is.
                        viewHolder.animations[i].setAnimationFromUrl(itemData.getImage());
                        viewHolder.animations[i].playAnimation();
                    } else {
                        // Load static image
                        viewHolder.animations[i].setVisibility(View.GONE);
                        // The spinner set visible above stays on while Glide loads, and one of the
                        // two listener methods below hides it.
                        viewHolder.images[i].setVisibility(View.VISIBLE);
                        // The anonymous listener captures this final copy, because the loop
                        // variable i changes on every pass.
                        final int column = i;
                        // Glide.with(activity) ties the request to the activity's lifecycle.
                        Glide.with(activity)
                                .load(itemData.getImage())
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // The spinner is hidden on failure as well as on success,
                                        // so a failed slot does not spin forever.
                                        viewHolder.progressBars[column].setVisibility(View.GONE);
                                        // Returning false lets Glide go on to notify the target of
                                        // the failure as usual.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        viewHolder.progressBars[column].setVisibility(View.GONE);
                                        // Returning false lets Glide set the drawable on the
                                        // ImageView as usual.
                                        return false;
                                    }
                                })
                                .into(viewHolder.images[i]);
                    }
                }

                // The animation view gets the click handler only when it ended up visible.
                // Otherwise, including when the image is null, the ImageView gets it.
                View targetView = viewHolder.animations[i].getVisibility() == View.VISIBLE ? viewHolder.animations[i] : viewHolder.images[i];
                // The listener gets the absolute item index, not the row position. For row 2, slot
                // 1 that index is 9. A new listener replaces the one from the previous bind on the
                // same view.
                targetView.setOnClickListener(new ItemClickListener(currentPosition,1,viewHolder));
            } else {
                // Hide views for empty positions
                viewHolder.images[i].setVisibility(View.GONE);
                // Slots past the end of the list, in the last row only, are fully hidden.
                viewHolder.animations[i].setVisibility(View.GONE);
                viewHolder.progressBars[i].setVisibility(View.GONE);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the activity as context and attachToRoot false, because
        // RecyclerView adds the row view to parent itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_play_games, parent, false);
        return new PlayGamesViewHolder(view);
    }
}
