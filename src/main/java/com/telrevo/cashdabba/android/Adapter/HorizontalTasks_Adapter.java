/*
 * Renders task entries (TasksListItem_Response) for Tasks_Activity in a horizontal RecyclerView,
 * each cell showing an optional icon, a title and an optional points badge. The icon URL decides
 * between an endlessly repeating Lottie animation for ".json" URLs and a Glide image, and a
 * missing icon collapses the whole icon area. The inflater, itemClick, activity and items fields
 * are public and set by the caller before binding. Cell taps reach HorizontalTaskItemClick with
 * the holder's adapter position.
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
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.TasksListItem_Response;

import java.util.List;

public class HorizontalTasks_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public HorizontalTaskItemClick itemClick;
    public Tasks_Activity activity;
    public List items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_task_horizontal_item, parent, false);
        return new HorizontalTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
        HorizontalTaskViewHolder holder = (HorizontalTaskViewHolder) hold;
        // A non-null icon makes the container visible again, which matters for recycled holders
        // whose container was hidden by an earlier null-icon entry.
        if (((TasksListItem_Response) items.get(position)).getIcon() != null) {
            holder.iconContainer.setVisibility(View.VISIBLE);
            if (((TasksListItem_Response) items.get(position)).getIcon().endsWith(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.animation.setVisibility(View.VISIBLE);
                holder.animation.setAnimationFromUrl(((TasksListItem_Response) items.get(position)).getIcon());
                // LottieDrawable.INFINITE makes the animation loop with no end. The progress bar
                // is hidden straight away because no load callback follows on this path.
                holder.animation.setRepeatCount(LottieDrawable.INFINITE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.animation.setVisibility(View.GONE);
                // Glide's listener hides the progress bar only once the drawable is ready. Both
                // callbacks return false, so Glide still delivers the result or the failure to the
                // ImageView itself.
                Glide.with(activity).load(((TasksListItem_Response) items.get(position)).getIcon()).listener(new RequestListener<Drawable>() {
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
        } else {
            holder.iconContainer.setVisibility(View.GONE);
        }
        if (((TasksListItem_Response) items.get(position)).getTitle() != null) {
            holder.title.setText(((TasksListItem_Response) items.get(position)).getTitle());
        }

        // The comparison is against the exact string "0", with "0".equals so a null points value
        // does not throw: "0" hides the badge, while "00" or "0.0" still show it.
        if ("0".equals(((TasksListItem_Response) items.get(position)).getPoints())) {
            holder.pointsContainer.setVisibility(View.GONE);
        } else {
            holder.pointsContainer.setVisibility(View.VISIBLE);
            if (((TasksListItem_Response) items.get(position)).getPoints() != null) {
                holder.points.setText(((TasksListItem_Response) items.get(position)).getPoints());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface HorizontalTaskItemClick {
        void onItemClick(int position);
    }

    public class HorizontalTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView points;
        public final TextView title;
        public final RelativeLayout pointsContainer;
        public final RelativeLayout iconContainer;
        public final ImageView icon;
        public final ProgressBar progressBar;

        public final LottieAnimationView animation;

        /**
         * All views are looked up once here and kept in final fields, so onBindViewHolder only
         * toggles visibility and text.
         */
        public HorizontalTaskViewHolder(@NonNull View itemView) {
            super(itemView);

            pointsContainer = itemView.findViewById(R.id.pointsContainer);
            points = itemView.findViewById(R.id.points);
            title = itemView.findViewById(R.id.taskTitle);
            icon = itemView.findViewById(R.id.icon);
            progressBar = itemView.findViewById(R.id.taskProgressBar);
            animation = itemView.findViewById(R.id.taskAnimation);
            iconContainer = itemView.findViewById(R.id.iconContainer);
            itemView.setOnClickListener(this);
            // Needed for the marquee scrolling of long titles
            title.setSelected(true);
        }

        @Override
        public void onClick(View v) {
            // May pass RecyclerView.NO_POSITION (-1) if the item is being removed when tapped.
            itemClick.onItemClick(getAdapterPosition());
        }
    }
}
