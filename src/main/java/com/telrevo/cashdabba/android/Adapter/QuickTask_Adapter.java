/*
 * Binds home-screen quick tasks, a typed list of DataListIem_Response, to rows inflated from
 * item_quick_task. A row tap goes with its position to the HomeQuickTaskClickListener held in
 * itemClick. Each bind sets the icon, the title and its color, the description and the points, in
 * that order. There is no constructor, so the caller assigns inflater, items, activity and
 * itemClick before the RecyclerView creates, binds or taps rows.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.HomeQuickTaskClickListener;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class QuickTask_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface QuickTaskItemClick {}

    /**
     * Row click by position, as Home_Activity's own quick task listener takes it.
     */
    public interface ItemClick {
        void onItemClick(int position);
    }

    /**
     * Inner rather than static so onClick can reach the outer itemClick field; the listener is set
     * once, when the row is inflated.
     */
    public class QuickTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout container;
        public final TextView description;
        public final TextView points;
        public final TextView title;
        public final ImageView icon;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;
        public final RelativeLayout iconLayout;

        public QuickTaskViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            points = view.findViewById(R.id.taskPoints);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            icon = view.findViewById(R.id.icon);
            progressBar = view.findViewById(R.id.progressBarIcon);
            animationView = view.findViewById(R.id.animationView);
            iconLayout = view.findViewById(R.id.iconLayout);
            LinearLayout progressLayout = view.findViewById(R.id.progressLayout);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it matches the row's current place in items
            // even after moves since the bind.
            itemClick.onQuickTaskClick(getAdapterPosition());
        }
    }

    public LayoutInflater inflater;
    public HomeQuickTaskClickListener itemClick;
    public List<DataListIem_Response> items;
    public Home_Activity activity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QuickTaskViewHolder quickTaskHolder = (QuickTaskViewHolder) holder;
        // A null icon hides the whole icon area; a non-null one shows it and picks Lottie for a
        // ".json" suffix or Glide for anything else.
        if (items.get(position).getIcon() != null) {
            quickTaskHolder.iconLayout.setVisibility(View.VISIBLE);
            if (items.get(position).getIcon().endsWith(".json")) {
                quickTaskHolder.icon.setVisibility(View.GONE);
                quickTaskHolder.animationView.setVisibility(View.VISIBLE);
                quickTaskHolder.animationView.setAnimationFromUrl(items.get(position).getIcon());
                quickTaskHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                // No Glide callback runs on the animation path, so the progress bar is hidden
                // straight away.
                quickTaskHolder.progressBar.setVisibility(View.GONE);
            } else {
                quickTaskHolder.icon.setVisibility(View.VISIBLE);
                quickTaskHolder.animationView.setVisibility(View.GONE);
                // addListener adds this callback alongside any other request listeners; false from
                // both methods leaves drawing the result to Glide, and only success hides the
                // progress bar.
                Glide.with(activity).load(items.get(position).getIcon()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        quickTaskHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(quickTaskHolder.icon);
            }
        } else {
            quickTaskHolder.iconLayout.setVisibility(View.GONE);
        }

        if (items.get(position).getTitle() != null) {
            quickTaskHolder.title.setText(items.get(position).getTitle());
        } else {
            // Empty text instead of leaving the view untouched, so a recycled row does not keep
            // another task's title.
            quickTaskHolder.title.setText("");
        }

        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; a string it rejects, such
        // as "red1", falls back to black, and a null color leaves the title color as it already
        // was.
        if (items.get(position).getTextcolor()!=null)
        {
            int textColor;
            try {
                // Parse the color string
                textColor = Color.parseColor(items.get(position).getTextcolor());

                // Set the text color
                quickTaskHolder.title.setTextColor(textColor);

            } catch (IllegalArgumentException e) {
                // Handle invalid color string
                quickTaskHolder.title.setTextColor(Color.BLACK);
            }
        }

        if (items.get(position).getDescription() != null) {
            quickTaskHolder.description.setText(items.get(position).getDescription());
        } else {
            // Cleared for the same reason as the title, so an older description cannot remain on a
            // reused row.
            quickTaskHolder.description.setText("");
        }

        if (items.get(position).getPoints()!=null)
        {
            // matches tests the whole string, so only exactly "0" hides the points container,
            // while "00" or " 0" still show; a null points value leaves the container as the row
            // last had it.
            if (items.get(position).getPoints().matches("0"))
            {
                quickTaskHolder.container.setVisibility(View.GONE);
            }
            else
            {
                quickTaskHolder.container.setVisibility(View.VISIBLE);
                if (items.get(position).getPoints() != null) {
                    String points = items.get(position).getPoints();
                    quickTaskHolder.points.setText(points);
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, and the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_quick_task, parent, false);
        return new QuickTaskViewHolder(view);
    }
}
