/*
 * Binds game rows from DataListIem_Response items and reports row taps by adapter position to
 * ItemClick. Each row shows a Lottie animation or a Glide image, an optional colored label, and
 * title, subtitle and points text. The caller assigns the public fields items, inflater,
 * itemClickListener and activity before the RecyclerView creates or binds rows. Text and label
 * values are written only when present, so a recycled row keeps earlier content for any value an
 * item lacks.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telrevo.cashdabba.android.Activities.Games_Activity;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class Games_Adapter extends RecyclerView.Adapter {

    public List items;
    public LayoutInflater inflater;
    public ItemClick itemClickListener;
    /**
     * This is the Glide lifecycle owner for image loads, so it must be non-null when a non-".json"
     * image is bound.
     */
    public Games_Activity activity;

    public class GamesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView image;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView pointsView;
        public final TextView labelView;

        public GamesViewHolder(View itemView) {
            super((itemView));
            image = itemView.findViewById(R.id.imgGames);
            animationView = itemView.findViewById(R.id.lottieAnimation_GamesList);
            progressBar = itemView.findViewById(R.id.progressBar);
            titleView = itemView.findViewById(R.id.tvGameTitle);
            subtitleView = itemView.findViewById(R.id.tvGameDesc);
            pointsView = itemView.findViewById(R.id.tvPoints);
            labelView = itemView.findViewById(R.id.tvLabels);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.games_list, parent, false);
        return new GamesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GamesViewHolder viewHolder = (GamesViewHolder) holder;

        // Selecting the title and subtitle lets a marquee ellipsize, if the layout sets one,
        // scroll without needing focus.
        viewHolder.subtitleView.setSelected(true);
        viewHolder.titleView.setSelected(true);

        // With a null image, none of the image, animation or progress views change, so they keep
        // whatever a previous bind left.
        if (((DataListIem_Response) items.get(position)).getImage() != null) {
            String url = ((DataListIem_Response) items.get(position)).getImage();

            // The ".json" suffix picks the Lottie view, and any other URL is loaded by Glide.
            if (url.endsWith(".json")){

                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.VISIBLE);
                viewHolder.animationView.setAnimationFromUrl(((DataListIem_Response) items.get(position)).getImage());
                viewHolder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                });
            } else {
                viewHolder.animationView.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                // The progress bar is hidden once the image arrives, and nothing in this method
                // makes it visible again.
                Glide.with(activity).load(((DataListIem_Response) items.get(position)).getImage())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(viewHolder.image);
            }
        }

        // The label appears only when isShowLabel is exactly "1". Other values such as "0" or
        // "true" hide it.
        if (((DataListIem_Response) items.get(position)).getIsShowLabel() != null && ((DataListIem_Response) items.get(position)).getIsShowLabel().equals("1")) {

            viewHolder.labelView.setVisibility(View.VISIBLE);

            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse. Nothing here catches that.
            if (((DataListIem_Response) items.get(position)).getLabeltxtColor() != null && !((DataListIem_Response) items.get(position)).getLabeltxtColor().isEmpty())
                viewHolder.labelView.setTextColor(Color.parseColor(((DataListIem_Response) items.get(position)).getLabeltxtColor()));

            // The background color is applied as a tint, so the label keeps its drawable shape and
            // only the color changes.
            if (((DataListIem_Response) items.get(position)).getLabelBgColor() != null && !((DataListIem_Response) items.get(position)).getLabelBgColor().isEmpty())
                viewHolder.labelView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(((DataListIem_Response) items.get(position)).getLabelBgColor())));

            // An empty or null label text leaves the label showing its previous text while it is
            // still made visible.
            if (((DataListIem_Response) items.get(position)).getLabelTxt() != null && !((DataListIem_Response) items.get(position)).getLabelTxt().isEmpty()) {
                viewHolder.labelView.setText(((DataListIem_Response) items.get(position)).getLabelTxt());
            }

        } else viewHolder.labelView.setVisibility(View.GONE);

        // Each text view is updated only when General_Methods.isBlank returns false for the value.
        if (!General_Methods.isBlank(((DataListIem_Response) items.get(position)).getTitle())) {
            viewHolder.titleView.setText(((DataListIem_Response) items.get(position)).getTitle());
        }

        if (!General_Methods.isBlank(((DataListIem_Response) items.get(position)).getSubTitle())) {
            String subtitle = (((DataListIem_Response) items.get(position)).getSubTitle());
            viewHolder.subtitleView.setText(subtitle);
        }

        if (!General_Methods.isBlank(((DataListIem_Response) items.get(position)).getPoints())) {
            String points = (((DataListIem_Response) items.get(position)).getPoints());
            viewHolder.pointsView.setText(points);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the adapter position of a tapped game row, which can be -1 while a removal is
     * pending.
     */
    public interface ItemClick {
        void onItemClick(int position);
    }
}
