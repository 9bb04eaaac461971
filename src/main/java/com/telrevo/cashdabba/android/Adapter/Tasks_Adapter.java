/*
 * Binds TasksListItem_Response entries to task rows that show an optional icon, a title, a
 * description, share points and points. A ".json" icon URL is played by Lottie and any other URL
 * is loaded by Glide, with iconProgress hidden once the image is ready; a null icon hides the
 * whole icon area. The two point badges are shown or hidden from string values, where "0" means
 * none. The public fields activity, itemClickListener, items and inflater must be set before the
 * list is shown, and row taps reach itemClickListener through TaskViewHolder.onClick.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.TasksListItem_Response;

import java.util.ArrayList;

public class Tasks_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Lifecycle owner for the Glide icon requests.
     */
    public Tasks_Activity activity;
    public TaskItemClick itemClickListener;
    /**
     * Raw list whose elements are cast to TasksListItem_Response throughout onBindViewHolder.
     */
    public ArrayList items;
    /**
     * Used only in onCreateViewHolder to inflate pr_item_layout.
     */
    public LayoutInflater inflater;

    /**
     * Creating view for recyclerview and inflating layout
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pr_item_layout, parent, false);
        return new TaskViewHolder(view);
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
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;

        // iconLayout is made visible again because a recycled row may have had it hidden by an
        // earlier item with a null icon.
        if (((TasksListItem_Response) items.get(position)).getIcon() != null) {
            viewHolder.iconLayout.setVisibility(View.VISIBLE);
            // The suffix check is case-sensitive, for example "x.json" plays in Lottie while
            // "x.JSON" goes to Glide.
            if (((TasksListItem_Response) items.get(position)).getIcon().endsWith(".json")) {

                viewHolder.icon.setVisibility(View.GONE);

                viewHolder.lottieIcon.setVisibility(View.VISIBLE);
                viewHolder.lottieIcon.setAnimationFromUrl(((TasksListItem_Response) items.get(position)).getIcon());
                // Makes the Lottie icon loop without end instead of playing once.
                viewHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);

                // No spinner is kept for the Lottie path, so iconProgress is hidden right away.
                viewHolder.iconProgress.setVisibility(View.GONE);

            } else {

                viewHolder.icon.setVisibility(View.VISIBLE);

                // The Lottie view is hidden so a recycled row that last showed an animation now
                // shows only the image.
                viewHolder.lottieIcon.setVisibility(View.GONE);

                // Image
                Glide.with(activity).load(((TasksListItem_Response) items.get(position)).getIcon())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling, and
                                // iconProgress stays visible when loading fails.
                                return false;
                            }

                            // Hides the spinner on success and returns false so Glide still places
                            // the drawable into viewHolder.icon.
                            @Override
                            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewHolder.iconProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(viewHolder.icon);
            }
        } else {
            // With no icon URL the whole icon area is removed from the layout, not just the image.
            viewHolder.iconLayout.setVisibility(View.GONE);
        }

        // Title
        if (((TasksListItem_Response) items.get(position)).getTitle() != null) {
            viewHolder.title.setText(((TasksListItem_Response) items.get(position)).getTitle());
        }

        // Description
        if (((TasksListItem_Response) items.get(position)).getDescription() != null) {
            viewHolder.description.setText(((TasksListItem_Response) items.get(position)).getDescription());
        }

        // Share Points
        if ((((TasksListItem_Response) items.get(position)).getShareTaskPoint() != null)
                && !((TasksListItem_Response) items.get(position)).getShareTaskPoint().isEmpty()
                && (!((TasksListItem_Response) items.get(position)).getShareTaskPoint().equals("0"))) {
            viewHolder.sharePointsLayout.setVisibility(View.VISIBLE);
            String sharePoints = ((TasksListItem_Response) items.get(position)).getShareTaskPoint();
            viewHolder.sharePoints.setText(sharePoints);
        } else {
            viewHolder.sharePointsLayout.setVisibility(View.GONE);
        }

        // Points
        if ("0".equals(((TasksListItem_Response) items.get(position)).getPoints())) {
            viewHolder.pointsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.pointsLayout.setVisibility(View.VISIBLE);
            if (((TasksListItem_Response) items.get(position)).getPoints() != null) {
                String points = ((TasksListItem_Response) items.get(position)).getPoints();
                viewHolder.points.setText(points);
            }
        }
    }


    /**
     * Setting up view properties
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Declaring Views
        public final TextView title;
        public final TextView description;
        public final ImageView icon;
        public final ProgressBar iconProgress;
        public final LottieAnimationView lottieIcon;
        public final RelativeLayout pointsLayout;
        public final RelativeLayout iconLayout;
        public final LinearLayout sharePointsLayout;
        public final TextView points;
        public final TextView sharePoints;

        public TaskViewHolder(View itemView) {
            super(itemView);

            // Initializing Views
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            icon = itemView.findViewById(R.id.icon);
            iconProgress = itemView.findViewById(R.id.iconProgress);
            lottieIcon = itemView.findViewById(R.id.lottieIcon);
            pointsLayout = itemView.findViewById(R.id.pointsLayout);
            iconLayout = itemView.findViewById(R.id.iconLayout);
            sharePointsLayout = itemView.findViewById(R.id.sharePointsLayout);
            TextView pointsTextView = itemView.findViewById(R.id.pointsTextView);
            points = itemView.findViewById(R.id.points);
            sharePoints = itemView.findViewById(R.id.sharePoints);

            // Click Listener
            itemView.setOnClickListener(this);
        }

        // Click Listener
        @Override
        public final void onClick(View v) {
            // The position is read at click time and can be RecyclerView.NO_POSITION (-1) during a
            // pending layout; it is forwarded without a check.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }


    /**
     * Click Listener for Task list
     */
    public interface TaskItemClick {
        /**
         * position is the adapter position of the tapped task row.
         */
        void onItemClick(int position);
    }
}
