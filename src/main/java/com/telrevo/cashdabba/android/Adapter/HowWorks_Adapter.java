/*
 * Lists the how-it-works steps (HowtoWork_Response) for Invite_Activity, each row holding an
 * optional title, description and icon. View lookups happen in onCreateViewHolder, which fills the
 * holder's public fields. onBindViewHolder then shows or hides each view per entry. Icons whose
 * URL ends in ".json" play as a looping Lottie animation; other URLs load through Glide, with a
 * progress bar kept until the image is ready. The inflater, activity and items fields are assigned
 * by the caller before the list is shown, and rows have no click handling.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HowtoWork_Response;

import java.util.List;

public class HowWorks_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public Invite_Activity activity;
    public List items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is built first and its views are filled in afterwards, so the holder's fields
        // are only valid after this method returns.
        View view = inflater.inflate(R.layout.how_to_work_list_item_layout, parent, false);
        HowToWorkListViewHolder holder = new HowToWorkListViewHolder(view);
        holder.description = view.findViewById(R.id.description);
        holder.icon = view.findViewById(R.id.image);
        holder.animation = view.findViewById(R.id.animation);
        RelativeLayout mainLay = view.findViewById(R.id.mainLay);
        holder.progressBar = view.findViewById(R.id.progressBar);
        holder.title = view.findViewById(R.id.title);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
        HowToWorkListViewHolder holder = (HowToWorkListViewHolder) hold;
        // Title and description set visibility in both branches: a recycled row that hid a null
        // description must show it again for the next entry that has one.
        if (((HowtoWork_Response) items.get(position)).getDescription() != null) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(((HowtoWork_Response) items.get(position)).getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }
        if (((HowtoWork_Response) items.get(position)).getTitle() != null) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(((HowtoWork_Response) items.get(position)).getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (((HowtoWork_Response) items.get(position)).getIcon() != null) {
            // For example, "step1.json" plays via Lottie and hides the progress bar at once, while
            // "step1.png" loads through Glide and clears the bar in onResourceReady.
            if (((HowtoWork_Response) items.get(position)).getIcon().endsWith(".json")) {
                holder.progressBar.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.animation.setVisibility(View.VISIBLE);
                holder.animation.setAnimationFromUrl(((HowtoWork_Response) items.get(position)).getIcon());
                holder.animation.setRepeatCount(LottieDrawable.INFINITE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.animation.setVisibility(View.GONE);
                // Returning false from both callbacks leaves Glide to place the drawable, or
                // handle the failure, on the ImageView.
                Glide.with(activity).load(((HowtoWork_Response) items.get(position)).getIcon()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A plain holder with mutable fields, assigned in onCreateViewHolder rather than in this
     * constructor.
     */
    public class HowToWorkListViewHolder extends RecyclerView.ViewHolder {

        public TextView description;
        public LottieAnimationView animation;
        public TextView title;
        public ImageView icon;
        public ProgressBar progressBar;

        public HowToWorkListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
